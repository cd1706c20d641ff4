/*
 * Click handler that forwards the clicked view's context to MenuActions.openPhotos, whatever its
 * menu item holds.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.util.MenuActions;

final class PhotosClickListener implements View.OnClickListener {
	final PhotosMenuItem menuItem;

	PhotosClickListener(PhotosMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v){
		MenuActions.openPhotos(v.getContext());
	}
}
