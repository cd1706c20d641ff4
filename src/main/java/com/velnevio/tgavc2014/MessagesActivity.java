/*
 * Lists the stored messages for the current app client and event, highest id first, with no search
 * box or filter.
 */
package com.velnevio.tgavc2014;

import android.widget.ArrayAdapter;

import com.velnevio.tgavc2014.base.BaseSearchActivity;
import com.j256.ormlite.stmt.SelectArg;

import java.sql.SQLException;
import java.util.List;

/**
 * The messages the event has sent, as the last sync brought them, newest first.
 */
public class MessagesActivity extends BaseSearchActivity {

	@Override
	public List search(CharSequence filter) {
		try {
			// Bound through SelectArg, so the account IDs go in as query parameters instead of
			// being spliced into the SQL.
			return databaseManager.getMessageDao().queryBuilder().orderBy("id", false).where()
					.eq("appClientID", new SelectArg(getAccountDetails().getAppClientID())).and()
					.eq("appEventID", new SelectArg(getAccountDetails().getAppEventID())).query();
		} catch (SQLException e) {
			showQueryError();
			// A null result after the error toast leaves the current adapter untouched in
			// setResults.
			return null;
		}
	}

	@Override
	public void setResults(List results) {
		if (results != null) {
			setListAdapter(new ArrayAdapter(this, R.layout.menu_list_row, results));
		}
	}

	@Override
	public boolean isSearchEnabled() {
		return false;
	}

	@Override
	public boolean isFilterable() {
		return false;
	}
}
