package com.velnevio.tgavc2014.logging;

import android.content.Context;

import com.velnevio.tgavc2014.db.DatabaseHelper;

import java.sql.SQLException;

/**
 * Stores one visit of a screen for the app's event and client; run off the UI thread.
 */
public final class ScreenTimeLogger implements Runnable {

	final ScreenTimeData visit;
	final Context context;

	public ScreenTimeLogger(String screenName, long resumedAt, long pausedAt, Context context, String appEventID, String appClientID) {
		this.visit = new ScreenTimeData(screenName, resumedAt, pausedAt, appEventID, appClientID);
		this.context = context.getApplicationContext();
	}

	@Override
	public final void run() {
		DatabaseHelper helper = DatabaseHelper.getInstance(context);
		try {
			helper.getScreenTimeDao().create(visit);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		helper.close();
	}
}
