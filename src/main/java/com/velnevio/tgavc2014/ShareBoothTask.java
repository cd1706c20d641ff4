/*
 * Shortens the booth page's link off the main thread, then on the main thread stores the trimmed
 * result on the screen's booth, saves that booth through the screen's DAO and sends an empty
 * message to the screen's handler.
 */
package com.velnevio.tgavc2014;

import android.os.AsyncTask;

import com.velnevio.tgavc2014.sync.FeedSyncer;
import com.velnevio.tgavc2014.util.BookmarkUtils;

import java.sql.SQLException;

/**
 * Fetches the short link of the booth's page, stores it on the booth and tells the screen's
 * handler.
 */
final class ShareBoothTask extends AsyncTask<CharSequence, Void, String> {

	private final BoothDisplayActivity activity;

	ShareBoothTask(BoothDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	protected final String doInBackground(CharSequence... longUrls) {
		// Only the first argument is used, and a null from the shortener stays null rather than
		// being trimmed.
		String shortUrl = FeedSyncer.shortenUrl(longUrls[0].toString());
		return shortUrl == null ? null : shortUrl.trim();
	}

	@Override
	protected final void onPostExecute(String shortUrl) {
		// When BookmarkUtils.isEmpty holds for the link, nothing is stored, saved or sent.
		if (BookmarkUtils.isEmpty(shortUrl)) {
			return;
		}
		activity.aBooth.setBitly(shortUrl);
		try {
			activity.dao.update(activity.aBooth);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		activity.getHandler().sendEmptyMessage(0);
	}
}
