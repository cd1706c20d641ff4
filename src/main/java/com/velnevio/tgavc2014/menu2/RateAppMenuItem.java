/*
 * Supplies BaseMenuItem with the rate-app icon, plus a new RateAppClickListener bound to this item
 * on each createClickListener call.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.R;

public final class RateAppMenuItem extends BaseMenuItem {

	@Override
	public final int getIconResource() {
		return R.drawable.menu2iconrateapp;
	}

	@Override
	public final View.OnClickListener createClickListener() {
		return new RateAppClickListener(this);
	}
}
