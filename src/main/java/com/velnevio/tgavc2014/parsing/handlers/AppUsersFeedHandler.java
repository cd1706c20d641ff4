/*
 * Turns <appuser> records into AppUserData rows and matches them to stored rows by userID, using
 * FeedHandler's parsing and replacement.
 */
package com.velnevio.tgavc2014.parsing.handlers;

import android.content.Context;

import com.velnevio.tgavc2014.dataset.AppUserData;
import com.velnevio.tgavc2014.dataset.Conference;

public class AppUsersFeedHandler extends FeedHandler {

	public AppUsersFeedHandler(Context context, Conference conference) {
		super(context, "appuser", AppUserData.class, "userID");
	}
}
