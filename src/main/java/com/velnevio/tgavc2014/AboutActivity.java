/*
 * Shows the app name and installed version in the about text, with a menu handler built from the
 * current conference when the object is made.
 */
package com.velnevio.tgavc2014;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.velnevio.tgavc2014.base.BaseEventActivity;
import com.velnevio.tgavc2014.base.menu.AboutMenu;

/**
 * The app's name and version, with the about menu (website, email support).
 */
public class AboutActivity extends BaseEventActivity {

	{
		// Instance initializer, so the handler is set during construction, before onCreate or any
		// other lifecycle callback runs.
		menuHandler = new AboutMenu(getConference());
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		String version;
		try {
			version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// If the package is not found, the version is blank and the text ends with "Version ".
			version = "";
		}
		((TextView) findViewById(R.id.about_text)).setText(getString(R.string.app_name) + "\nVersion " + version);
	}

	@Override
	protected void shortenBitlyLink() {
	}
}
