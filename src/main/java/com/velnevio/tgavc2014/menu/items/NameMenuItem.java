package com.velnevio.tgavc2014.menu.items;

import android.view.View;
import android.widget.Toast;

import com.velnevio.tgavc2014.R;
import com.velnevio.tgavc2014.menu2.BaseMenuItem;

/**
 * Shows the builder's name (the title of the item at hand while no screen sets one).
 */
public final class NameMenuItem extends BaseMenuItem {

	@Override
	public final int getIconResource() {
		return R.drawable.menu2iconname;
	}

	@Override
	public final View.OnClickListener createClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Toast.makeText(v.getContext(), itemName(), Toast.LENGTH_LONG).show();
			}
		};
	}
}
