/*
 * Handles results of startActivityForResult, and acts only on the scanner's SCAN_REQUEST. A
 * scanned http or https link opens in another app through MenuActions.openUri. Any other code is
 * looked up as a boothID within the account's app client and event, and the first match is marked
 * visited, saved and shown.
 */
package com.velnevio.tgavc2014.util;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.velnevio.tgavc2014.base.BaseEventActivity;
import com.velnevio.tgavc2014.dataset.AccountDetails;
import com.velnevio.tgavc2014.dataset.BoothData;
import com.velnevio.tgavc2014.dataset.Conference;
import com.velnevio.tgavc2014.db.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.List;

/**
 * Handles what another app hands back to a screen: a scanned code opens its link, or marks the
 * booth it names visited and opens it.
 */
public final class ActivityResultHandler {

	private ActivityResultHandler() {
	}

	public static void handle(BaseEventActivity activity, Intent data, DatabaseHelper helper, int requestCode, Conference conference) {
		if (requestCode != MenuActions.SCAN_REQUEST) {
			Toast.makeText(activity, "Unknown result of request " + requestCode + ".", Toast.LENGTH_LONG).show();
			return;
		}
		String code = data.getStringExtra("SCAN_RESULT");
		String scheme = code == null ? null : Uri.parse(code).getScheme();
		// equalsIgnoreCase on a null scheme is false, so plain ids and codes without a scheme go
		// on to the booth lookup.
		if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
			MenuActions.openUri(activity, Uri.parse(code));
			return;
		}
		AccountDetails account = conference.getAccount();
		try {
			Dao dao = helper.getBoothDao();
			// SelectArg binds the scanned text as a query argument instead of splicing it into the
			// SQL.
			List booths = dao.queryBuilder().where().eq("boothID", new SelectArg(code)).and()
					.eq("appClientID", new SelectArg(account.getAppClientID())).and()
					.eq("appEventID", new SelectArg(account.getAppEventID())).query();
			if (booths.isEmpty()) {
				Toast.makeText(activity, "The scanned code " + code + " names no booth.", Toast.LENGTH_LONG).show();
				return;
			}
			BoothData booth = (BoothData) booths.get(0);
			booth.setVisited("1");
			dao.update(booth);
			MenuActions.showBooth(activity, booth);
		} catch (SQLException e) {
			// When a read or update fails, a message is shown and no booth is opened.
			Toast.makeText(activity, "The booth could not be read.", Toast.LENGTH_LONG).show();
		}
	}
}
