package com.velnevio.tgavc2014.menu.items;

import android.view.View;
import android.widget.ImageView;

import com.velnevio.tgavc2014.R;
import com.velnevio.tgavc2014.menu2.BaseMenuItem;

/**
 * Favourite toggle through the builder's handler (the presentation screen's
 * PresentationMenuHandler): the icon shows the state, a click toggles it.
 */
public final class FavoriteMenuItem extends BaseMenuItem {

	@Override
	public final int getIconResource() {
		return handler.isBookmarked() ? R.drawable.menu2iconfavoriteon : R.drawable.menu2iconfavoriteoff;
	}

	@Override
	public final View.OnClickListener createClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				handler.toggleBookmark();
				((ImageView) v).setImageResource(getIconResource());
			}
		};
	}
}
