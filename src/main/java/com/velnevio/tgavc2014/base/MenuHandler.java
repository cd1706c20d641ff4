/*
 * Contract that BaseEventActivity uses to title its action bar and to inflate and handle its
 * options menu.
 */
package com.velnevio.tgavc2014.base;

import android.content.Context;
import android.view.MenuItem;

public interface MenuHandler {
	public abstract String getTitle();
	public abstract int getMenuResId();
	public abstract boolean onMenuItemSelected(Context context, MenuItem menuItem);
	public abstract boolean hasMenu();
}
