package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.util.MenuActions;

/**
 * Click listener for DownloadMenuItem; it downloads the item's slides or poster image.
 */
final class DownloadClickListener implements View.OnClickListener {

	final DownloadMenuItem menuItem;

	DownloadClickListener(DownloadMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		MenuActions.downloadItem(v.getContext(), menuItem.presentation, menuItem.poster);
	}
}
