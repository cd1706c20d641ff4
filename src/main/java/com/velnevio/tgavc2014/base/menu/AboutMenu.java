/*
 * Menu handler for the about screen: it titles the screen from a string resource, inflates the
 * about_app menu and handles that menu's two items.
 */
package com.velnevio.tgavc2014.base.menu;

import android.content.Context;
import android.net.Uri;
import android.view.MenuItem;

import com.velnevio.tgavc2014.EventScribeApplication;
import com.velnevio.tgavc2014.R;
import com.velnevio.tgavc2014.dataset.Conference;
import com.velnevio.tgavc2014.util.EmailUtils;
import com.velnevio.tgavc2014.util.MenuActions;

public final class AboutMenu extends DefaultMenu {
	
	public AboutMenu(final Conference conference) {
		super(conference);
	}

	@Override
	public final String getTitle(){
		return EventScribeApplication.getAppContext().getString(R.string.about_es);
	}

	@Override
	public final int getMenuResId(){
		return R.menu.about_app;
	}

	
	@Override
	public final boolean onMenuItemSelected(final Context context, final MenuItem item){
		// The website item opens a fixed address, and the email item starts a feedback message to
		// the support address from resources. Any other item returns false so the activity applies
		// default handling.
		switch (item.getItemId()) {
    		case R.id.website:
    			MenuActions.openUri(EventScribeApplication.getAppContext(), Uri.parse("http://www.confapp.example"));
    			return true;
    		case R.id.email:
    			EmailUtils.sendEmail(context, "Confapp feedback for Android device", null,
    					new String[] { EventScribeApplication.getAppContext().getString(R.string.to_support_email) });
    			return true;
    		default:
    			break;
		}
		return false;
	}

	@Override
	public final boolean hasMenu(){
		return true;
	}
}
