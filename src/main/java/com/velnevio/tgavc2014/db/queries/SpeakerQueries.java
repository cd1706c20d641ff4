/*
 * Reads presenter and presentation rows through the helper's ORMLite DAOs. findPresenters serves
 * both speakers and poster presenters: findSpeakers passes "0" and PosterQueries passes "1" for
 * the posterPresenter column. The two raw queries link presenters and presentations through
 * ScheduleData rows, limited to the account's client and event. Every caller value goes in as a
 * bound argument.
 */
package com.velnevio.tgavc2014.db.queries;

import com.velnevio.tgavc2014.dataset.AccountDetails;
import com.velnevio.tgavc2014.db.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;

/**
 * Speakers of the schedule and what they present.
 */
public final class SpeakerQueries {

	private SpeakerQueries() {
	}

	/**
	 * Speakers whose name holds the filter, among the rows matching every key, by last name.
	 */
	public static List findSpeakers(DatabaseHelper helper, CharSequence filter, Map<String, String> keys)
			throws SQLException {
		// "0" picks the speaker rows of the presenter table, leaving out poster presenters.
		return findPresenters(helper, filter, keys, "0");
	}

	/**
	 * Builds one AND chain: the posterPresenter flag, an equality per key, then a LIKE on the full
	 * name wrapped in %. An empty key map leaves only the flag test, and a null or empty filter
	 * adds no LIKE.
	 */
	static List findPresenters(DatabaseHelper helper, CharSequence filter, Map<String, String> keys,
			String posterPresenter) throws SQLException {
		QueryBuilder qb = helper.getPresenterDao().queryBuilder();
		Where where = qb.where().eq("posterPresenter", new SelectArg(posterPresenter));
		for (Map.Entry<String, String> entry : keys.entrySet()) {
			where.and().eq(entry.getKey(), new SelectArg(entry.getValue()));
		}
		if (filter != null && filter.length() > 0) {
			where.and().like("PresenterFullName", new SelectArg("%" + filter + "%"));
		}
		// Presenters with the same last name are ordered by full name, and both sorts ignore case.
		return qb.orderByRaw("presenterLastName COLLATE NOCASE, PresenterFullName COLLATE NOCASE").query();
	}

	/**
	 * The speakers of a presentation, in the order the schedule lists them.
	 */
	public static List presentationPresenters(DatabaseHelper helper, String presentationID, AccountDetails account)
			throws SQLException {
		Dao dao = helper.getPresenterDao();
		// Joins each schedule row of the presentation to its presenter of the same client and
		// event, so a presenter listed twice in the schedule appears twice.
		return dao.queryRaw("select PresenterData.* from PresenterData, ScheduleData"
				+ " where ScheduleData.SchedulePresentationID = ? and ScheduleData.SchedulePresenterID = PresenterData.PresenterID"
				+ " and ScheduleData.appClientID = PresenterData.appClientID and ScheduleData.appEventID = PresenterData.appEventID"
				+ " and PresenterData.appClientID = ? and PresenterData.appEventID = ?"
				+ " order by ScheduleData.schedulePresenterOrder", dao.getRawRowMapper(),
				presentationID, account.getAppClientID(), account.getAppEventID()).getResults();
	}

	/**
	 * The presentations a speaker gives, by start time.
	 */
	public static List presentationsOf(DatabaseHelper helper, String presenterID, AccountDetails account)
			throws SQLException {
		Dao dao = helper.getPresentationDao();
		// DISTINCT collapses repeats when several schedule rows link this presenter to the same
		// presentation.
		return dao.queryRaw("select distinct PresentationData.* from PresentationData, ScheduleData"
				+ " where ScheduleData.SchedulePresenterID = ? and ScheduleData.SchedulePresentationID = PresentationData.presentationID"
				+ " and ScheduleData.appClientID = PresentationData.appClientID and ScheduleData.appEventID = PresentationData.appEventID"
				+ " and PresentationData.appClientID = ? and PresentationData.appEventID = ?"
				+ " order by PresentationData.presentationStartUNIX", dao.getRawRowMapper(),
				presenterID, account.getAppClientID(), account.getAppEventID()).getResults();
	}
}
