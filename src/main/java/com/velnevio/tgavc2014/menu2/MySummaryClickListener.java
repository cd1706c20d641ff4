/*
 * Click handler that builds a URL from the held item's conference account with
 * AppConstants.buildSummaryUrl, parses it, and opens it through MenuActions.openUri. The item's
 * conference must be set before a click.
 */
package com.velnevio.tgavc2014.menu2;

import android.net.Uri;
import android.view.View;

import com.velnevio.tgavc2014.util.AppConstants;
import com.velnevio.tgavc2014.util.MenuActions;

final class MySummaryClickListener implements View.OnClickListener {
	final MySummaryMenuItem menuItem;

	MySummaryClickListener(MySummaryMenuItem menuItem) {
		this.menuItem = menuItem;
	}

	@Override
	public final void onClick(View v) {
		MenuActions.openUri(v.getContext(), Uri.parse(AppConstants.buildSummaryUrl(menuItem.conference.getAccount())));
	}
}
