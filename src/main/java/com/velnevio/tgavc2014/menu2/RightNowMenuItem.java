/*
 * Supplies BaseMenuItem with the right-now icon, plus a new ViewActionClickListener built from
 * this item on each createClickListener call.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.R;

public final class RightNowMenuItem extends BaseMenuItem {

	@Override
	public final int getIconResource() {
		return R.drawable.menu2iconrightnow;
	}

	@Override
	public final View.OnClickListener createClickListener() {
		return new ViewActionClickListener(this);
	}
}
