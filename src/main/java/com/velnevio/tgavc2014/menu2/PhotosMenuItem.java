/*
 * Supplies BaseMenuItem with the photos icon, plus a new PhotosClickListener bound to this item on
 * each createClickListener call.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.R;

public final class PhotosMenuItem extends BaseMenuItem {

	@Override
	public final int getIconResource() {
		return R.drawable.menu2iconphotos;
	}

	@Override
	public final View.OnClickListener createClickListener() {
		return new PhotosClickListener(this);
	}
}
