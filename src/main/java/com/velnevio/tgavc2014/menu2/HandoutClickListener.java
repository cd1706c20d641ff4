/*
 * Click handler that parses the held item's presentation PDF URL with Uri.parse and opens it
 * through MenuActions.openUri. The item's presentation must be set before a click.
 */
package com.velnevio.tgavc2014.menu2;

import android.net.Uri;
import android.view.View;

import com.velnevio.tgavc2014.util.MenuActions;

final class HandoutClickListener implements View.OnClickListener {
	final HandoutMenuItem menuItem;

	HandoutClickListener(HandoutMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v){
		MenuActions.openUri(v.getContext(), Uri.parse(menuItem.presentation.getPDFUrl()));
	}
}
