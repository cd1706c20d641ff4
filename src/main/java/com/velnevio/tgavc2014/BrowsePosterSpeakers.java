/*
 * Lists poster presenters that match the search text, scoped to the account's client and event
 * ids, and opens a presenter when its row is tapped. search gets the list from PosterQueries, and
 * setResults wraps it in a PresenterListAdapter. A toast warns while poster data is still
 * downloading.
 */
package com.velnevio.tgavc2014;

import android.os.Bundle;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.velnevio.tgavc2014.base.BaseSearchActivity;
import com.velnevio.tgavc2014.adapters.PresenterListAdapter;
import com.velnevio.tgavc2014.db.queries.PosterQueries;
import com.velnevio.tgavc2014.interfaces.IPresenter;
import com.velnevio.tgavc2014.util.MenuActions;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BrowsePosterSpeakers extends BaseSearchActivity {
	ListAdapter adapter = null;
	Dao dao = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!getAccountDetails().isPostersDownloaded()) {
			Toast.makeText(
					this,
					"Event Information is still being downloaded.  Please be patient.",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Rows are cast to IPresenter, and true is passed where the speaker list passes false.
		MenuActions.showPresenter(this,
				(IPresenter) adapter.getItem(position), true);
	}

	@Override
	public final boolean isSearchEnabled() {
		return true;
	}

	@Override
	public final boolean isFilterable() {
		return true;
	}

	@Override
	public final boolean isPlainSearch() {
		return false;
	}

	@Override
	public final List search(CharSequence filter) {
		final List presenters;

		try {
			// Both keys scope the query to the current client and event.
			final Map<String, String> keyMap = new HashMap<String, String>();
			keyMap.put("appClientID", getAccountDetails().getAppClientID());
			keyMap.put("appEventID", getAccountDetails().getAppEventID());
			presenters = PosterQueries.findPosterPresenters(databaseManager, filter,
					keyMap);
		} catch (SQLException e) {
			// A database error shows the query error and returns null instead of a list.
			showQueryError();
			return null;
		}

		return presenters;
	}

	@Override
	public final void setResults(List presenterList) {
		adapter = new PresenterListAdapter(this, presenterList, 4, 101);
		setListAdapter(adapter);
	}
}
