package com.velnevio.tgavc2014.db.queries;

import com.velnevio.tgavc2014.dataset.AccountDetails;
import com.velnevio.tgavc2014.db.DatabaseHelper;
import com.j256.ormlite.dao.GenericRawResults;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * What the home screen offers to choose from.
 */
public final class HomeQueries {

	private HomeQueries() {
	}

	/**
	 * The distinct values of one column of the event's posters (posterTrack, posterDate,
	 * posterSessionName), sorted, without empty ones.
	 */
	public static List<String> findPosterValues(DatabaseHelper helper, String column, AccountDetails account) throws SQLException {
		GenericRawResults<String[]> rows = helper.getPosterDao().queryRaw("SELECT DISTINCT " + column
				+ " FROM PosterData WHERE appClientID = ? AND appEventID = ? AND " + column + " <> '' ORDER BY " + column,
				account.getAppClientID(), account.getAppEventID());
		List<String> values = new ArrayList<String>();
		for (String[] row : rows) {
			values.add(row[0]);
		}
		rows.close();
		return values;
	}
}
