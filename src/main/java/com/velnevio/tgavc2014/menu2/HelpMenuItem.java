/*
 * Supplies BaseMenuItem with the help icon, plus a new HelpClickListener bound to this item on
 * each createClickListener call.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.R;

public final class HelpMenuItem extends BaseMenuItem {

	@Override
	public final int getIconResource() {
		return R.drawable.menu2iconhelp;
	}

	@Override
	public final View.OnClickListener createClickListener() {
		return new HelpClickListener(this);
	}
}
