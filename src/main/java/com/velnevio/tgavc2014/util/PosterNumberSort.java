/*
 * Orders posters by poster number: each number splits into digit runs, compared by numeric value,
 * and other characters, compared one at a time after lowercasing. A null number counts as empty.
 */
package com.velnevio.tgavc2014.util;

import com.velnevio.tgavc2014.dataset.PosterData;

import java.math.BigInteger;
import java.util.Comparator;

/**
 * Orders posters by number in natural order: "2" before "10", "A2" before "A10".
 */
public final class PosterNumberSort implements Comparator<PosterData> {

	@Override
	public final int compare(PosterData left, PosterData right) {
		return compareNatural(left.getPosterNumber(), right.getPosterNumber());
	}

	/**
	 * Compares runs of digits by their value and everything else by character, ignoring case.
	 */
	public static int compareNatural(String left, String right) {
		left = left == null ? "" : left;
		right = right == null ? "" : right;
		int i = 0, j = 0;
		while (i < left.length() && j < right.length()) {
			char a = left.charAt(i), b = right.charAt(j);
			if (Character.isDigit(a) && Character.isDigit(b)) {
				int endA = i, endB = j;
				while (endA < left.length() && Character.isDigit(left.charAt(endA))) endA++;
				while (endB < right.length() && Character.isDigit(right.charAt(endB))) endB++;
				// BigInteger lets digit runs of any length compare without overflow. "007" and "7"
				// are equal here, so scanning goes on after both runs.
				int order = new BigInteger(left.substring(i, endA)).compareTo(new BigInteger(right.substring(j, endB)));
				if (order != 0) {
					return order;
				}
				i = endA;
				j = endB;
			} else {
				int order = Character.toLowerCase(a) - Character.toLowerCase(b);
				if (order != 0) {
					return order;
				}
				i++;
				j++;
			}
		}
		// Once one string runs out, the one with more characters left sorts later, so "A" comes
		// before "A1". Equal remainders give 0.
		return (left.length() - i) - (right.length() - j);
	}
}
