/*
 * Click handler that forwards the clicked view's context to MenuActions.openMessages. It keeps the
 * MessagesMenuItem that created it.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.util.MenuActions;

final class MessagesClickListener implements View.OnClickListener {
	final MessagesMenuItem menuItem;

	MessagesClickListener(MessagesMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		MenuActions.openMessages(v.getContext());
	}
}
