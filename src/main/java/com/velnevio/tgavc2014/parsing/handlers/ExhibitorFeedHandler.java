package com.velnevio.tgavc2014.parsing.handlers;

import android.content.Context;

import com.velnevio.tgavc2014.EventScribeApplication;
import com.velnevio.tgavc2014.dataset.BoothData;
import com.velnevio.tgavc2014.dataset.Conference;
import com.velnevio.tgavc2014.db.DatabaseHelper;

/**
 * The exhibitors and sponsors; the user's bookmark, visit and short link of a booth are kept.
 */
public class ExhibitorFeedHandler extends FeedHandler {

	public ExhibitorFeedHandler(Context context, Conference conference) {
		super(context, "booth", BoothData.class, "boothID");
		keep = new String[] { "bookmarked", "visited", "bitly" };
	}

	@Override
	protected void store(DatabaseHelper helper) throws Exception {
		super.store(helper);
		account.setExhibitorsDownloaded(true);
		EventScribeApplication.save();
	}
}
