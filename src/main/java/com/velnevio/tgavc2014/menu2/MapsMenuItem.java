/*
 * Supplies BaseMenuItem with the maps icon, plus a new MapsClickListener bound to this item on
 * each createClickListener call.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.R;

public final class MapsMenuItem extends BaseMenuItem {

	@Override
	public final int getIconResource() {
		return R.drawable.menu2iconmaps;
	}

	@Override
	public final View.OnClickListener createClickListener() {
		return new MapsClickListener(this);
	}
}
