/*
 * Click handler that forwards the clicked view's context to MenuActions.openPosterDownloads. It
 * keeps the DownloadPostersMenuItem that created it.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.util.MenuActions;

final class DownloadPostersClickListener implements View.OnClickListener {
	final DownloadPostersMenuItem menuItem;

	DownloadPostersClickListener(DownloadPostersMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		MenuActions.openPosterDownloads(v.getContext());
	}
}
