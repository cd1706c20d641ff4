/*
 * Click handler for the fallback home item. Like HomeClickListener, it calls MenuActions.goHome
 * with the clicked view's context.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.util.MenuActions;

final class HomeFallbackClickListener implements View.OnClickListener {
	
	final HomeFallbackMenuItem menuItem;

	HomeFallbackClickListener(HomeFallbackMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		MenuActions.goHome(v.getContext());
	}
}
