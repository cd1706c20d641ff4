/*
 * Keeps its booth screen and, on each click, parses the booth's LinkedIn value as a URI for
 * MenuActions.openUri.
 */
package com.velnevio.tgavc2014;

import android.net.Uri;
import android.view.View;

import com.velnevio.tgavc2014.util.MenuActions;

/**
 * Opens the booth's LinkedIn page.
 */
final class LinkedInClickListener implements View.OnClickListener {

	private final BoothDisplayActivity activity;

	LinkedInClickListener(BoothDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// The value is parsed as given, with no scheme added, unlike in TwitterClickListener.
		MenuActions.openUri(activity, Uri.parse(activity.aBooth.getCompanyLinkedIn()));
	}
}
