/*
 * Final menu handler with the same empty title, null_menu id and no-menu answers as DefaultMenu;
 * BaseEventActivity assigns it as its default handler.
 */
package com.velnevio.tgavc2014.base.menu;

import android.content.Context;
import android.view.MenuItem;

import com.velnevio.tgavc2014.R;
import com.velnevio.tgavc2014.dataset.Conference;

public final class NullMenu extends DefaultMenu {

	public NullMenu(final Conference conference) {
		super(conference);
	}

	@Override
	public final String getTitle(){
		return "";
	}

	@Override
	public final int getMenuResId(){
		return R.menu.null_menu;
	}

	@Override
	public final boolean onMenuItemSelected(final Context context, final MenuItem item){
		return false;
	}

	@Override
	public final boolean hasMenu(){
		return false;
	}
}
