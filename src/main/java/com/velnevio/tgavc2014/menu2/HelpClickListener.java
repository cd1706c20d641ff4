package com.velnevio.tgavc2014.menu2;

import android.view.View;

/**
 * Click listener for HelpMenuItem; its onClick has an empty body.
 */
final class HelpClickListener implements View.OnClickListener {
	final HelpMenuItem menuItem;

	HelpClickListener(HelpMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
	
	}
}
