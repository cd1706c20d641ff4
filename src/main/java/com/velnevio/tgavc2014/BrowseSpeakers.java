/*
 * Lists speakers that match the search text for the account's client and event, and opens the
 * tapped one as a presenter. search passes the filter and the two key ids to SpeakerQueries, and
 * setResults wraps the result in a PresenterListAdapter. A toast warns when event information has
 * not finished downloading.
 */
package com.velnevio.tgavc2014;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.tgavc2014.base.BaseSearchActivity;
import com.velnevio.tgavc2014.adapters.PresenterListAdapter;
import com.velnevio.tgavc2014.db.queries.SpeakerQueries;
import com.velnevio.tgavc2014.interfaces.IPresenter;
import com.velnevio.tgavc2014.util.MenuActions;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Displays a list of speakers.
 */
public class BrowseSpeakers extends BaseSearchActivity {
	ListAdapter adapter = null;
	List speakers = null;

	Dao dao = null;

	LinearLayout buttonHolder = null;

	TextView speakerNameView = null;
	TextView speakerTitleView = null;
	TextView speakerCompanyView = null;
	TextView speakerBioView = null;
	TextView speakerEmailView = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!getAccountDetails().isEventInfoDownloaded()) {
			Toast.makeText(
					this,
					"Event Information is still being downloaded.  Please be patient.",
					Toast.LENGTH_LONG).show();
		}
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// Rows are cast to IPresenter, so the query must return presenter objects; false is passed
		// where the poster list passes true.
		MenuActions.showPresenter(this,
				(IPresenter) adapter.getItem(position), false);
	}

	@Override
	public final List search(CharSequence filter) {
		try {
			// The client and event ids keep the speaker query to the current account's event only.
			final Map<String, String> keyMap = new HashMap<String, String>();
			keyMap.put("appClientID", getAccountDetails().getAppClientID());
			keyMap.put("appEventID", getAccountDetails()
					.getAppEventID());

			return SpeakerQueries.findSpeakers(databaseManager,
					filter, keyMap);
		} catch (SQLException e) {
			// A database error shows the query error and yields null rather than an empty list.
			showQueryError();
			return null;
		}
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
	public final void setResults(List speakerList) {
		adapter = new PresenterListAdapter(this, speakerList, 2, 0);
		setListAdapter(adapter);
	}
}
