package com.velnevio.tgavc2014;

import android.graphics.Color;

import com.velnevio.tgavc2014.util.DeviceUtils;

/**
 * Shows the booths by booth number: selects its tab (the last one when categories are hidden) and
 * searches again in that ordering.
 */
final class BoothNumbersOrdRunnable implements Runnable {

	private final BoothSearchActivity activity;

	BoothNumbersOrdRunnable(BoothSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.ordering = 1;
		BoothSearchActivity.styleOrderingTabs(activity);
		if (BoothSearchActivity.hidesCategories()) {
			DeviceUtils.setRightTabSelected(activity.boothNumOrdView, activity.getResources(), true);
		} else {
			activity.boothNumOrdView.setBackgroundColor(activity.getResources().getColor(R.color.tools_selected_begin));
		}
		activity.boothNumOrdView.setTextColor(Color.WHITE);
		activity.searchResults = activity.search(activity.getFilterText());
	}
}
