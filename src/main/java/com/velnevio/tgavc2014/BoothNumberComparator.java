package com.velnevio.tgavc2014;

import com.velnevio.tgavc2014.dataset.BoothData;
import com.velnevio.tgavc2014.util.PosterNumberSort;

import java.util.Comparator;

/**
 * Orders booths by booth number in natural order: "2" before "10", "A2" before "A10".
 */
final class BoothNumberComparator implements Comparator<BoothData> {

	BoothNumberComparator(BoothSearchActivity activity) {
	}

	@Override
	public final int compare(BoothData left, BoothData right) {
		return PosterNumberSort.compareNatural(left.getCompanyBoothNumber(), right.getCompanyBoothNumber());
	}
}
