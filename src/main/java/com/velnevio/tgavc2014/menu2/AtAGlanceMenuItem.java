/*
 * Supplies BaseMenuItem with the at-a-glance icon, plus a new AtAGlanceClickListener bound to this
 * item on each createClickListener call.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.R;

public final class AtAGlanceMenuItem extends BaseMenuItem {

	@Override
	public final int getIconResource() {
		return R.drawable.menu2iconataglance;
	}

	@Override
	public final View.OnClickListener createClickListener() {
		return new AtAGlanceClickListener(this);
	}
}
