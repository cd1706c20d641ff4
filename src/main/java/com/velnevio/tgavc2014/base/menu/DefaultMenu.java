/*
 * Base menu handler with an empty title and no menu; it keeps the conference it is given for
 * subclasses.
 */
package com.velnevio.tgavc2014.base.menu;

import android.content.Context;
import android.view.MenuItem;

import com.velnevio.tgavc2014.R;
import com.velnevio.tgavc2014.base.MenuHandler;
import com.velnevio.tgavc2014.dataset.Conference;

public class DefaultMenu implements MenuHandler {
	protected Conference conference = null;
	
	public DefaultMenu(final Conference conference) {
		this.conference = conference;
	}
	
	@Override
	public String getTitle(){
		return "";
	}

	@Override
	public int getMenuResId(){
		return R.menu.null_menu;
	}

	@Override
	public boolean onMenuItemSelected(final Context context, final MenuItem item){
		return false;
	}
	
	@Override
	public boolean hasMenu(){
		// Because this is false, BaseEventActivity never inflates null_menu and never calls
		// onMenuItemSelected.
		return false;
	}
}
