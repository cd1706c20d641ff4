package com.velnevio.tgavc2014;

import android.net.Uri;
import android.view.View;

import com.velnevio.tgavc2014.util.MenuActions;

/**
 * Opens the booth's Twitter page; the feed may give only the account's name.
 */
final class TwitterClickListener implements View.OnClickListener {

	private final BoothDisplayActivity activity;

	TwitterClickListener(BoothDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		String twitter = activity.aBooth.getCompanyTwitter();
		if (!twitter.contains("://")) {
			twitter = "https://twitter.com/" + twitter.replace("@", "");
		}
		MenuActions.openUri(activity, Uri.parse(twitter));
	}
}
