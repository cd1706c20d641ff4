package com.velnevio.tgavc2014.db.queries;

import com.velnevio.tgavc2014.dataset.AccountDetails;
import com.velnevio.tgavc2014.db.DatabaseHelper;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Posters and their presenters. A filter matches part of a text, ignoring case.
 */
public final class PosterQueries {

	private static final String[] FIELDS = { "posterTitle", "posterNumber", "posterPresenterFirstName",
			"posterPresenterLastname" };

	private static final String[] ALL_FIELDS = { "posterTitle", "posterNumber", "posterPresenterFirstName",
			"posterPresenterLastname", "posterAuthors", "posterAbstract", "posterTrack", "topic", "posterSessionName" };

	private PosterQueries() {
	}

	/**
	 * Poster presenters whose name holds the filter, among the rows matching every key, by last name.
	 */
	public static List findPosterPresenters(DatabaseHelper helper, CharSequence filter, Map<String, String> keys)
			throws SQLException {
		return SpeakerQueries.findPresenters(helper, filter, keys, "1");
	}

	/**
	 * Posters whose columns hold every value (a null value: the column is empty) and whose title,
	 * number or presenter holds the filter, in the SQL order given, or unordered when it is null.
	 */
	public static List search(DatabaseHelper helper, String orderBy, CharSequence filter, HashMap values)
			throws SQLException {
		return query(helper, orderBy, filter, values, FIELDS, false);
	}

	/**
	 * As search, but the filter also matches the authors, abstract, track, topic and session.
	 */
	public static List searchAll(DatabaseHelper helper, String orderBy, CharSequence filter, HashMap values)
			throws SQLException {
		return query(helper, orderBy, filter, values, ALL_FIELDS, false);
	}

	/**
	 * As search, only the posters the account has written notes on, by title.
	 */
	public static List searchNotes(DatabaseHelper helper, AccountDetails account, CharSequence filter, HashMap values)
			throws SQLException {
		return query(helper, "posterTitleSorting COLLATE NOCASE", filter, values, FIELDS, true);
	}

	/**
	 * The posters a presenter gives, by number.
	 */
	public static List postersOf(DatabaseHelper helper, String presenterID, AccountDetails account)
			throws SQLException {
		HashMap<String, String> values = new HashMap<String, String>();
		values.put("posterPresenterID", presenterID);
		values.put("appClientID", account.getAppClientID());
		values.put("appEventID", account.getAppEventID());
		return query(helper, "posterNumber COLLATE NOCASE", null, values, FIELDS, false);
	}

	/**
	 * The presenter rows of a poster's presenter.
	 */
	public static List posterPresenters(DatabaseHelper helper, String presenterID, AccountDetails account)
			throws SQLException {
		HashMap<String, String> keys = new HashMap<String, String>();
		keys.put("PresenterID", presenterID);
		keys.put("appClientID", account.getAppClientID());
		keys.put("appEventID", account.getAppEventID());
		return SpeakerQueries.findPresenters(helper, null, keys, "1");
	}

	private static List query(DatabaseHelper helper, String orderBy, CharSequence filter, Map values, String[] fields,
			boolean withNotes) throws SQLException {
		QueryBuilder qb = helper.getPosterDao().queryBuilder();
		Where where = qb.where().isNotNull("id");
		int clauses = 1;
		for (Object key : values.keySet()) {
			Object value = values.get(key);
			if (value == null) {
				where.isNull((String) key);
			} else {
				where.eq((String) key, new SelectArg(value));
			}
			clauses++;
		}
		if (withNotes) {
			where.isNotNull("notes");
			where.ne("notes", new SelectArg(""));
			clauses += 2;
		}
		if (filter != null && filter.length() > 0) {
			for (String field : fields) {
				where.like(field, new SelectArg("%" + filter + "%"));
			}
			where.or(fields.length);
			clauses++;
		}
		where.and(clauses);
		if (orderBy != null) {
			qb.orderByRaw(orderBy);
		}
		return qb.query();
	}
}
