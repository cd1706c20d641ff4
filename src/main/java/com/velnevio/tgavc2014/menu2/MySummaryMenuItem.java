/*
 * Supplies BaseMenuItem with the my-summary icon, plus a new MySummaryClickListener bound to this
 * item on each createClickListener call.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.R;

public final class MySummaryMenuItem extends BaseMenuItem {

	@Override
	public final int getIconResource() {
		return R.drawable.menu2iconmysummary;
	}

	@Override
	public final View.OnClickListener createClickListener() {
		return new MySummaryClickListener(this);
	}

}
