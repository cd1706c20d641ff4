package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.util.MenuActions;

/**
 * Click listener for HelpMenuItem; it opens the event's help page (section 21).
 */
final class HelpClickListener implements View.OnClickListener {
	final HelpMenuItem menuItem;

	HelpClickListener(HelpMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		MenuActions.openSection(v.getContext(), 21, null, null);
	}
}
