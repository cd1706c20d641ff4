package com.velnevio.tgavc2014;

import android.graphics.Color;

import com.velnevio.tgavc2014.util.DeviceUtils;

/**
 * Shows the list of categories: selects its tab and searches again in that ordering.
 */
final class CategoriesOrdRunnable implements Runnable {

	private final BoothSearchActivity activity;

	CategoriesOrdRunnable(BoothSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.ordering = 3;
		BoothSearchActivity.styleOrderingTabs(activity);
		DeviceUtils.setRightTabSelected(activity.categoriesOrdView, activity.getResources(), true);
		activity.categoriesOrdView.setTextColor(Color.WHITE);
		activity.searchResults = activity.search(activity.getFilterText());
	}
}
