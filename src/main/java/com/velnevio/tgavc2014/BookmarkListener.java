/*
 * Toggles a booth's bookmark and visited flags on the owning display screen, stored as the strings
 * "1" or "0". After each change the booth is written back through the screen's DAO, and the
 * bookmark icon is swapped to match.
 */
package com.velnevio.tgavc2014;

import android.widget.Toast;

import com.velnevio.tgavc2014.menu.Bookmarkable;
import com.velnevio.tgavc2014.menu.ItemControls;
import com.velnevio.tgavc2014.util.BookmarkUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.sql.SQLException;

/**
 * Toggles and saves the booth's bookmark (showing its icon) and its visited mark.
 */
final class BookmarkListener implements Bookmarkable, ItemControls {

	private final BoothDisplayActivity activity;

	BookmarkListener(BoothDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void toggleBookmark() {
		// The new value comes from the current state, so two calls in a row put the booth back
		// where it started.
		activity.aBooth.setBookmarked(isBookmarked() ? "0" : "1");
		save();
		// The state is read again after save, so the icon follows the in-memory field, which stays
		// toggled even when the update failed.
		ImageLoader.getInstance().displayImage(isBookmarked() ? "drawable://" + R.drawable.booth_bookmarked : "drawable://" + R.drawable.booth_unbookmarked,
				activity.bookmarked);
	}

	@Override
	public final boolean isBookmarked() {
		return BookmarkUtils.isTrue(activity.aBooth.getBookmarked());
	}

	/**
	 * Marks the booth visited, or not visited again.
	 */
	@Override
	public final void toggleVisited() {
		activity.aBooth.setVisited(isVisited() ? "0" : "1");
		save();
	}

	@Override
	public final boolean isVisited() {
		return BookmarkUtils.isTrue(activity.aBooth.getVisited());
	}

	private void save() {
		try {
			activity.dao.update(activity.aBooth);
		} catch (SQLException e) {
			Toast.makeText(activity, "The booth could not be saved.", Toast.LENGTH_LONG).show();
		}
	}
}
