/*
 * Click handler that passes the clicked view's context to MenuActions.rateApp, together with the
 * package name of the object returned by EventScribeApplication.getInstance().
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.EventScribeApplication;
import com.velnevio.tgavc2014.util.MenuActions;

final class RateAppClickListener implements View.OnClickListener {
	final RateAppMenuItem menuItem;

	RateAppClickListener(RateAppMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		MenuActions.rateApp(v.getContext(), (EventScribeApplication.getInstance()).getPackageName());
	}
}
