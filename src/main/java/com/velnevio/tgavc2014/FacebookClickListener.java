/*
 * On click, opens the booth's Facebook address, parsed from the company field, through the shared
 * URI helper.
 */
package com.velnevio.tgavc2014;

import android.net.Uri;
import android.view.View;

import com.velnevio.tgavc2014.util.MenuActions;

/**
 * Opens the booth's Facebook page.
 */
final class FacebookClickListener implements View.OnClickListener {

	private final BoothDisplayActivity activity;

	FacebookClickListener(BoothDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		MenuActions.openUri(activity, Uri.parse(activity.aBooth.getCompanyFacebook()));
	}
}
