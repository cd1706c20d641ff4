/*
 * Click handler that calls MenuActions.goHome with the clicked view's context, whatever its menu
 * item holds.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.util.MenuActions;

final class HomeClickListener implements View.OnClickListener {
	final HomeMenuItem menuItem;

	HomeClickListener(HomeMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		MenuActions.goHome(v.getContext());
	}
}
