/*
 * Supplies BaseMenuItem with the presentation-download icon, plus a new
 * DownloadPresentationsClickListener bound to this item on each createClickListener call.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.R;

public final class DownloadPresentationsMenuItem extends BaseMenuItem {

	@Override
	public final int getIconResource() {
		return R.drawable.menu2icondlpresentations;
	}

	@Override
	public final View.OnClickListener createClickListener() {
		return new DownloadPresentationsClickListener(this);
	}
}
