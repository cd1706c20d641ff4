/*
 * Item that MenuFactory builds when a key lookup or build fails. It shares HomeMenuItem's icon and
 * goes home on click.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.R;

public final class HomeFallbackMenuItem extends BaseMenuItem {

	@Override
	public final int getIconResource() {
		return R.drawable.menu2iconhome;
	}

	@Override
	public final View.OnClickListener createClickListener() {
		return new HomeFallbackClickListener(this);
	}
}
