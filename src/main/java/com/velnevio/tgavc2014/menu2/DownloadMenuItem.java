package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.R;

/**
 * Fetches the item at hand into the disc cache: the presentation's slides, else the poster.
 */
public final class DownloadMenuItem extends BaseMenuItem {

	@Override
	public final int getIconResource() {
		return R.drawable.menu2icondownload;
	}

	@Override
	public final View.OnClickListener createClickListener() {
		return new DownloadClickListener(this);
	}
}
