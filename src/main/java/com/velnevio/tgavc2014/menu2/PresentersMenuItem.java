/*
 * Supplies BaseMenuItem with the presenters icon, plus a new PresentersClickListener bound to this
 * item on each createClickListener call.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.R;

public final class PresentersMenuItem extends BaseMenuItem {

	@Override
	public final int getIconResource() {
		return R.drawable.menu2iconpresenters;
	}

	@Override
	public final View.OnClickListener createClickListener() {
		return new PresentersClickListener(this);
	}
}
