package com.velnevio.tgavc2014;

import android.view.View;

import com.velnevio.tgavc2014.interfaces.IShareable;
import com.velnevio.tgavc2014.util.MenuActions;

/**
 * Shares the booth with the screen's text, which holds the short link once it has arrived.
 */
final class ShareListener implements IShareable, View.OnClickListener {

	private final BoothDisplayActivity activity;

	ShareListener(BoothDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final String getShareSubject() {
		return activity.aBooth.getCompanyName();
	}

	@Override
	public final String getShareText() {
		return activity.getTwitterTextWithHashtag();
	}

	@Override
	public final void onClick(View v) {
		MenuActions.share(activity, this);
	}
}
