/*
 * Click listener that passes every tap on the event banner, together with the owning activity, to
 * MenuActions.handleBannerClick.
 */
package com.velnevio.tgavc2014.base;

import android.view.View;

import com.velnevio.tgavc2014.util.MenuActions;

final class BannerClickListener implements View.OnClickListener {
	
	final BaseEventActivity activity;
	
	BannerClickListener(final BaseEventActivity activity){
		this.activity = activity;
	}

	@Override
	public final void onClick(final View v) {
		MenuActions.handleBannerClick(activity);
	}

}
