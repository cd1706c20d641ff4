/*
 * Supplies BaseMenuItem with the home icon, plus a new HomeClickListener bound to this item on
 * each createClickListener call.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.R;

public final class HomeMenuItem extends BaseMenuItem {

	@Override
	public final int getIconResource() {
		return R.drawable.menu2iconhome;
	}

	@Override
	public final View.OnClickListener createClickListener() {
		return new HomeClickListener(this);
	}
}
