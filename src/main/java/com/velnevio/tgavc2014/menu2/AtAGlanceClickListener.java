/*
 * Click handler that calls MenuActions.showAtAGlance with the clicked view's context, the fixed
 * value 3 and two null arguments.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.util.MenuActions;

final class AtAGlanceClickListener implements View.OnClickListener {
	final AtAGlanceMenuItem menuItem;

	AtAGlanceClickListener(AtAGlanceMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		MenuActions.showAtAGlance(v.getContext(), 3, null, null);
	}
}
