/*
 * Click handler that calls MenuActions.goHome with the clicked view's context, the same action
 * HomeClickListener performs.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.util.MenuActions;

final class NewsClickListener implements View.OnClickListener {
	final NewsMenuItem menuItem;

	NewsClickListener(NewsMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		MenuActions.goHome(v.getContext());
	}
}
