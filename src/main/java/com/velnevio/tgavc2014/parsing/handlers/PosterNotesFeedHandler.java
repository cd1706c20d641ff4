package com.velnevio.tgavc2014.parsing.handlers;

import android.content.Context;

import com.velnevio.tgavc2014.dataset.Conference;
import com.velnevio.tgavc2014.dataset.PosterData;
import com.velnevio.tgavc2014.db.DatabaseHelper;
import com.j256.ormlite.dao.Dao;

/**
 * The user's poster bookmarks and notes as the server holds them, put on the stored posters
 * whose own changes are already pushed.
 */
public class PosterNotesFeedHandler extends FeedHandler {

	public PosterNotesFeedHandler(Context context, Conference conference) {
		super(context, "poster", PosterData.class);
	}

	@Override
	protected void store(DatabaseHelper helper) throws Exception {
		Dao dao = helper.getPosterDao();
		for (Object row : rows) {
			PosterData pushed = (PosterData) row;
			for (Object stored : find(dao, "posterID", pushed.getPosterID(), "synced", "1")) {
				PosterData poster = (PosterData) stored;
				poster.setNotes(pushed.getNotes());
				poster.setBookmarked(account, "1".equals(pushed.getBookmarked()));
				dao.update(poster);
			}
		}
	}
}
