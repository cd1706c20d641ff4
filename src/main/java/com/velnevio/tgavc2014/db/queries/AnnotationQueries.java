/*
 * Counts the stored annotation rows of one client and event with a single raw SQL query.
 */
package com.velnevio.tgavc2014.db.queries;

import com.velnevio.tgavc2014.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.HashMap;

/**
 * The user's drawings on slides.
 */
public final class AnnotationQueries {

	private AnnotationQueries() {
	}

	public static int countAnnotations(DatabaseHelper helper, HashMap<String, String> ids) throws SQLException {
		// ids must hold the appClientID and appEventID keys; the long COUNT value is cast to int.
		return (int) helper.getAnnotationDao().queryRawValue(
				"SELECT COUNT(*) FROM AnnotationData WHERE appClientID = ? AND appEventID = ?",
				ids.get("appClientID"), ids.get("appEventID"));
	}
}
