package com.velnevio.tgavc2014.menu.items;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.tgavc2014.R;
import com.velnevio.tgavc2014.menu2.BaseMenuItem;

/**
 * Bookmark toggle of the item the screen hands in as bookmarkable (a Bookmarkable, e.g. the booth
 * screen's BookmarkListener): the icon shows the state, a click toggles it.
 */
public final class BookmarkMenuItem extends BaseMenuItem {

	@Override
	public final int getIconResource() {
		return bookmarkable.isBookmarked() ? R.drawable.menu2iconbookmarkon : R.drawable.menu2iconbookmarkoff;
	}

	@Override
	public final View.OnClickListener createClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bookmarkable.toggleBookmark();
				((ImageView) v).setImageResource(getIconResource());
			}
		};
	}
}
