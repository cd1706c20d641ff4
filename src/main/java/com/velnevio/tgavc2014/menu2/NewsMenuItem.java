/*
 * Supplies BaseMenuItem with the news icon, plus a new NewsClickListener bound to this item on
 * each createClickListener call.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.R;

public final class NewsMenuItem extends BaseMenuItem {

	@Override
	public final int getIconResource() {
		return R.drawable.menu2news;
	}

	@Override
	public final View.OnClickListener createClickListener() {
		return new NewsClickListener(this);
	}
}
