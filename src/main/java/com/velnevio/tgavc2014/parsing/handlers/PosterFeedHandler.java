/*
 * Reads the "poster" feed into PosterData rows and, from the same records, builds one
 * PresenterData per poster presenter id. After the base handler stores the posters, store writes
 * the collected presenters, marks the account's posters as downloaded and saves the application
 * state. The user's bookmarked and notes columns are listed in keep.
 */
package com.velnevio.tgavc2014.parsing.handlers;

import android.content.Context;

import com.velnevio.tgavc2014.EventScribeApplication;
import com.velnevio.tgavc2014.dataset.Conference;
import com.velnevio.tgavc2014.dataset.PosterData;
import com.velnevio.tgavc2014.dataset.PresenterData;
import com.velnevio.tgavc2014.db.DatabaseHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.SAXException;

/**
 * The posters, keeping the user's bookmarks and notes, and their presenters as poster presenters.
 */
public class PosterFeedHandler extends FeedHandler {

	/**
	 * Keyed by posterPresenterID, so a presenter named on several posters is stored once, with the
	 * values of the last record read.
	 */
	private final Map<String, Object> presenters = new HashMap<String, Object>();

	public PosterFeedHandler(Context context, Conference conference) {
		super(context, "poster", PosterData.class, "posterID");
		keep = new String[] { "bookmarked", "notes" };
	}

	@Override
	protected void record(String name, Map<String, String> values) throws SAXException {
		// The base record runs before the presenter keys are put into the same values map.
		super.record(name, values);
		// A record without a presenter id adds no presenter.
		if (values.get("posterPresenterID") == null) {
			return;
		}
		values.put("presenterID", values.get("posterPresenterID"));
		// For example, first name "Ana" and last name "Ruiz" give "Ana Ruiz".
		values.put("presenterFullName", values.get("posterPresenterFirstName") + " " + values.get("posterPresenterLastname"));
		values.put("presenterLastName", values.get("posterPresenterLastname"));
		values.put("posterPresenter", "1");
		presenters.put(values.get("posterPresenterID"), build(PresenterData.class, values));
	}

	@Override
	protected void store(DatabaseHelper helper) throws Exception {
		super.store(helper);
		// Runs after the posters are stored. Presenter rows go in with presenterID as the key
		// column and are scoped to posterPresenter "1", the same kind of scope the speaker handler
		// sets to "0".
		replace(helper.getPresenterDao(), new ArrayList(presenters.values()), new String[] { "presenterID" }, new String[0], "posterPresenter", "1");
		account.setPostersDownloaded(true);
		EventScribeApplication.save();
	}
}
