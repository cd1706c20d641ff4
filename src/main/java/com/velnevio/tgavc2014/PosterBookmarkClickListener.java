package com.velnevio.tgavc2014;

import android.view.View;

import com.velnevio.tgavc2014.posters.PosterAdapter;
import com.velnevio.tgavc2014.util.BookmarkUtils;

/**
 * Toggles the shown poster's bookmark as a poster list does (saved, then pushed), and shows the
 * bookmark icon while it is set.
 */
final class PosterBookmarkClickListener implements View.OnClickListener {

	final PosterShowActivity activity;

	PosterBookmarkClickListener(PosterShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		PosterAdapter.bookmarkToggle(activity, activity.posterDao, activity.poster).onClick(view);
		activity.bookmarkIcon.setVisibility(BookmarkUtils.isTrue(activity.poster.getBookmarked()) ? View.VISIBLE
				: View.INVISIBLE);
	}
}
