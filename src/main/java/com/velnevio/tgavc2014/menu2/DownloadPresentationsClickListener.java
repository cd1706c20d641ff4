/*
 * Click handler that forwards the clicked view's context to MenuActions.openPresentationDownloads.
 * It keeps the DownloadPresentationsMenuItem that created it.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.util.MenuActions;

final class DownloadPresentationsClickListener implements View.OnClickListener {
	final DownloadPresentationsMenuItem menuItem;

	DownloadPresentationsClickListener(DownloadPresentationsMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		MenuActions.openPresentationDownloads(v.getContext());
	}
}
