/*
 * Booth rows in the fixed booth_search_list layout with the sponsor level turned on, while every
 * other argument passes straight to BoothListAdapter.
 */
package com.velnevio.tgavc2014.adapters;

import com.velnevio.tgavc2014.BoothSearchActivity;
import com.velnevio.tgavc2014.R;
import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of sponsors: the booth rows with the sponsor level.
 */
public class SponsorListAdapter extends BoothListAdapter {

	public SponsorListAdapter(BoothSearchActivity activity, List results, Dao dao, int ordering,
			boolean showBoothNumbers, ImageLoader imageLoader, boolean showExBooths, boolean hideExLogos) {
		super(activity, R.layout.booth_search_list, results, dao, ordering, showBoothNumbers, imageLoader,
				showExBooths, hideExLogos);
		// Set after super returns, but rows are drawn only later in getView, so all of them see
		// true.
		showSponsorLevel = true;
	}
}
