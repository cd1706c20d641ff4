/*
 * Click handler that forwards the clicked view's context to MenuActions.openAboutApp. It keeps a
 * reference to the AboutAppMenuItem that created it.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.util.MenuActions;

final class AboutAppClickListener implements View.OnClickListener {
	final AboutAppMenuItem menuItem;

	AboutAppClickListener(AboutAppMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		MenuActions.openAboutApp(v.getContext());
	}
}
