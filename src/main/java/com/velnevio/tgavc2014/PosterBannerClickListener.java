/*
 * Click listener for the poster search screen's banner; it passes the screen to the shared
 * banner-click handler.
 */
package com.velnevio.tgavc2014;

import android.view.View;

import com.velnevio.tgavc2014.util.MenuActions;

/**
 * Opens what the posters banner advertises.
 */
final class PosterBannerClickListener implements View.OnClickListener {

	final PosterSearchActivity activity;

	PosterBannerClickListener(PosterSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		MenuActions.handleBannerClick(activity);
	}
}
