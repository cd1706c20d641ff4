package com.velnevio.tgavc2014.menu2;

import android.view.View;

final class LocateBoothClickListener implements View.OnClickListener {
	final LocateBoothMenuItem menuItem;

	LocateBoothClickListener(LocateBoothMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		// locatable must be assigned before a click, or this throws.
		menuItem.locatable.showLocation();
	}

}
