/*
 * Supplies BaseMenuItem with the about-app icon, plus a new AboutAppClickListener bound to this
 * item on each createClickListener call.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.R;

public final class AboutAppMenuItem extends BaseMenuItem {

	@Override
	public final int getIconResource() {
		return R.drawable.menu2iconaboutapp;
	}

	@Override
	public final View.OnClickListener createClickListener() {
		return new AboutAppClickListener(this);
	}
}
