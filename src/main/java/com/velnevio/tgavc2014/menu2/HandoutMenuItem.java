/*
 * Supplies BaseMenuItem with the handout icon, plus a new HandoutClickListener bound to this item
 * on each createClickListener call.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.R;

public final class HandoutMenuItem extends BaseMenuItem {
	
	@Override
	public final int getIconResource() {
		return R.drawable.menu2iconhandout;
	}

	@Override
	public final View.OnClickListener createClickListener() {
		return new HandoutClickListener(this);
	}
}
