/*
 * Supplies the locate-booth icon and a LocateBoothClickListener, which calls showLocation on this
 * item's locatable field when clicked.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.R;

public final class LocateBoothMenuItem extends BaseMenuItem {

	@Override
	public final int getIconResource() {
		return R.drawable.menu2iconlocatebooth;
	}

	@Override
	public final View.OnClickListener createClickListener() {
		return new LocateBoothClickListener(this);
	}
}
