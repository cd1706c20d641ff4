/*
 * Entry screen with no layout of its own: it starts the auto-sync and Bitly services, passing the
 * account, config and settings as extras, then opens the screen that
 * BookmarkUtils.createStartIntent picks and closes itself.
 */
package com.velnevio.tgavc2014;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.velnevio.tgavc2014.bitly.BitlyService;
import com.velnevio.tgavc2014.dataset.AccountDetails;
import com.velnevio.tgavc2014.dataset.SettingsInfo;
import com.velnevio.tgavc2014.service.AutoSyncService;
import com.velnevio.tgavc2014.util.BookmarkUtils;

/**
 * The launcher: starts the sync and the usage report, then opens the first screen.
 */
public class StartActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The account and settings are read once here and the same objects go to both services and
		// the first screen.
		AccountDetails account = EventScribeApplication.getAccountDetails();
		SettingsInfo settings = EventScribeApplication.getSettingsInfo();
		startService(new Intent(this, AutoSyncService.class).putExtra("accountDetails", account));
		startService(new Intent(this, BitlyService.class).putExtra("accountDetails", account)
				.putExtra("configInfo", EventScribeApplication.getConfigInfo()).putExtra("settingsInfo", settings));
		startActivity(BookmarkUtils.createStartIntent(this, account, settings));
		// Finishing takes this screen off the back stack, so Back from the first screen does not
		// come here.
		finish();
	}
}
