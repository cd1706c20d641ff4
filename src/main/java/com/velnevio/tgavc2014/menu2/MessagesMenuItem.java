/*
 * Extends MessagesBaseMenuItem rather than BaseMenuItem directly. It adds the messages icon and a
 * new MessagesClickListener per createClickListener call.
 */
package com.velnevio.tgavc2014.menu2;

import android.view.View;

import com.velnevio.tgavc2014.R;

public final class MessagesMenuItem extends MessagesBaseMenuItem {

	@Override
	public final int getIconResource() {
		return R.drawable.menu2iconmessages;
	}

	@Override
	public final View.OnClickListener createClickListener() {
		return new MessagesClickListener(this);
	}
}
