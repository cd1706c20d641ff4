/*
 * Sorts booths alphabetically by company name, ignoring case; a null name counts as empty, so
 * nameless booths come first.
 */
package com.velnevio.tgavc2014;

import com.velnevio.tgavc2014.dataset.BoothData;

import java.util.Comparator;

/**
 * Orders booths by company name, ignoring case.
 */
final class BoothNameComparator implements Comparator<BoothData> {

	BoothNameComparator(BoothSearchActivity activity) {
	}

	@Override
	public final int compare(BoothData left, BoothData right) {
		return nameOf(left).compareToIgnoreCase(nameOf(right));
	}

	private static String nameOf(BoothData booth) {
		return booth.getCompanyName() == null ? "" : booth.getCompanyName();
	}
}
