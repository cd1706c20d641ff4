package com.velnevio.tgavc2014.db.queries;

import com.velnevio.tgavc2014.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * Time the user has spent on the app's screens.
 */
public final class ActiveTimeQueries {

	private ActiveTimeQueries() {
	}

	/**
	 * The stored visits of the event and client, summed, in seconds.
	 */
	public static long getActiveSeconds(DatabaseHelper helper, HashMap<String, String> ids) throws SQLException {
		return helper.getScreenTimeDao().queryRawValue(
				"SELECT SUM(pausedAt - resumedAt) FROM ScreenTimeData WHERE appClientID = ? AND appEventID = ?",
				ids.get("appClientID"), ids.get("appEventID")) / 1000L;
	}
}
