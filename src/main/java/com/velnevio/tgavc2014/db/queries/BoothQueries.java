package com.velnevio.tgavc2014.db.queries;

import com.velnevio.tgavc2014.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Queries over the event's booths.
 */
public final class BoothQueries {

	private BoothQueries() {
	}

	/**
	 * The categories named in the comma-separated keywords of the event's booths, each once, in
	 * alphabetical order.
	 */
	public static List<String> getCategories(DatabaseHelper helper, Map<String, String> keyMap) throws SQLException {
		TreeSet<String> categories = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);
		List<String[]> rows = helper.getBoothDao().queryRaw(
				"SELECT companyKeywords FROM BoothData WHERE appClientID = ? AND appEventID = ?",
				keyMap.get("appClientID"), keyMap.get("appEventID")).getResults();
		for (String[] row : rows) {
			if (row[0] != null) {
				for (String keyword : row[0].split(",")) {
					if (keyword.trim().length() > 0) {
						categories.add(keyword.trim());
					}
				}
			}
		}
		return new ArrayList<String>(categories);
	}
}
