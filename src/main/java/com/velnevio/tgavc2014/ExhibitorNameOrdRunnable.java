package com.velnevio.tgavc2014;

import android.graphics.Color;

import com.velnevio.tgavc2014.util.DeviceUtils;

/**
 * Shows the booths by company name: selects its tab and searches again in that ordering.
 */
final class ExhibitorNameOrdRunnable implements Runnable {

	private final BoothSearchActivity activity;

	ExhibitorNameOrdRunnable(BoothSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.ordering = 2;
		BoothSearchActivity.styleOrderingTabs(activity);
		DeviceUtils.setLeftTabSelected(activity.exhibitorNameOrdView, activity.getResources(), true);
		activity.exhibitorNameOrdView.setTextColor(Color.WHITE);
		activity.searchResults = activity.search(activity.getFilterText());
	}
}
