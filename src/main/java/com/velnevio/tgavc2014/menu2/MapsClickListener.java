/*
 * Click handler that forwards the clicked view's context to MenuActions.openMaps, whatever its
 * menu item holds.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.util.MenuActions;

final class MapsClickListener implements View.OnClickListener {
	final MapsMenuItem menuItem;

	MapsClickListener(MapsMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		MenuActions.openMaps(v.getContext());
	}
}
