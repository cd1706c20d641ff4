/*
 * Flips the presentation's favourite flag between "1" and "0", updates its row, then starts the
 * screen's favourite sync.
 */
package com.velnevio.tgavc2014;

import com.velnevio.tgavc2014.menu.Bookmarkable;
import com.velnevio.tgavc2014.util.BookmarkUtils;

import java.sql.SQLException;

/**
 * The presentation screen's favourite toggle: saves the new state and pushes it.
 */
final class PresentationMenuHandler implements Bookmarkable {

	final PresentationDisplayActivity activity;

	PresentationMenuHandler(PresentationDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void toggleBookmark() {
		activity.presentationData.setBookmarked(isBookmarked() ? "0" : "1");
		try {
			activity.presentationDao.update(activity.presentationData);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		// The sync starts even when the update failed, because that exception is only printed.
		activity.startFavoriteSync();
	}

	@Override
	public final boolean isBookmarked() {
		return BookmarkUtils.isTrue(activity.presentationData.getBookmarked());
	}
}
