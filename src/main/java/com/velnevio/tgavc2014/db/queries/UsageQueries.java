package com.velnevio.tgavc2014.db.queries;

import com.velnevio.tgavc2014.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * Counts of what the user has done, for the usage report.
 */
public final class UsageQueries {

	private UsageQueries() {
	}

	/**
	 * Stored visits of the presentation screen, for the event and client.
	 */
	public static int countPresentationViews(DatabaseHelper helper, HashMap<String, String> ids) throws SQLException {
		return (int) helper.getScreenTimeDao().queryRawValue(
				"SELECT COUNT(*) FROM ScreenTimeData WHERE screenName = ? AND appClientID = ? AND appEventID = ?",
				"PresentationDisplayActivity", ids.get("appClientID"), ids.get("appEventID"));
	}

	/**
	 * Stored visits of the slides screen, for the event and client.
	 */
	public static int countSlideViews(DatabaseHelper helper, HashMap<String, String> ids) throws SQLException {
		return (int) helper.getScreenTimeDao().queryRawValue(
				"SELECT COUNT(*) FROM ScreenTimeData WHERE screenName = ? AND appClientID = ? AND appEventID = ?",
				"SlidesActivity", ids.get("appClientID"), ids.get("appEventID"));
	}

	/**
	 * Items the user has written notes on: presentations and booths (NotesData), and posters,
	 * whose notes are kept on the poster.
	 */
	public static int countNotes(DatabaseHelper helper, HashMap<String, String> ids) throws SQLException {
		String where = " WHERE notes IS NOT NULL AND notes <> '' AND appClientID = ? AND appEventID = ?";
		String client = ids.get("appClientID"), event = ids.get("appEventID");
		return (int) (helper.getNotesDao().queryRawValue("SELECT COUNT(*) FROM NotesData" + where, client, event)
				+ helper.getPosterDao().queryRawValue("SELECT COUNT(*) FROM PosterData" + where, client, event));
	}
}
