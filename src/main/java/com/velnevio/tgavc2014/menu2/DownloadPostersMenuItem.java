/*
 * Supplies BaseMenuItem with the poster-download icon, plus a new DownloadPostersClickListener
 * bound to this item on each createClickListener call.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.R;

public final class DownloadPostersMenuItem extends BaseMenuItem {

	@Override
	public final int getIconResource() {
		return R.drawable.menu2icondlposters;
	}

	@Override
	public final View.OnClickListener createClickListener() {
		return new DownloadPostersClickListener(this);
	}

}
