package com.velnevio.tgavc2014.db.queries;

import com.velnevio.tgavc2014.dataset.PresentationData;
import com.velnevio.tgavc2014.db.DatabaseHelper;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presentation lookups.
 */
public final class PresentationQueries {

	private PresentationQueries() {
	}

	/**
	 * The presentations whose columns hold the values given and whose title holds the filter, in
	 * the order of the orderBy column (unordered when it is null).
	 */
	@SuppressWarnings("unchecked")
	public static List<PresentationData> findPresentations(DatabaseHelper helper, String orderBy, CharSequence filter,
			HashMap<String, String> values) throws SQLException {
		QueryBuilder builder = helper.getPresentationDao().queryBuilder();
		Where where = builder.where().isNotNull("id");
		for (Map.Entry<String, String> entry : values.entrySet()) {
			where.and().eq(entry.getKey(), new SelectArg(entry.getValue()));
		}
		if (filter != null && filter.length() > 0) {
			where.and().like("presentationTitle", new SelectArg("%" + filter + "%"));
		}
		if (orderBy != null) {
			builder.orderBy(orderBy, true);
		}
		return builder.query();
	}
}
