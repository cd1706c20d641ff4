/*
 * Lists posters for one of several browse modes picked by an integer extra in the intent. onCreate
 * reads the mode. search then builds a map of column filters: the account's client and event IDs,
 * plus an optional topic and bookmarked flag. It also picks an ORDER BY clause, a query method,
 * and whether to re-sort the rows in memory by poster number, depending on the mode and the
 * configured poster sort. search stores the rows in results and may set displayMode, and
 * setResults reads both fields, so it relies on search having run first. Tapping a row opens that
 * poster.
 */
package com.velnevio.tgavc2014;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.velnevio.tgavc2014.adapters.PosterBrowseAdapter;
import com.velnevio.tgavc2014.adapters.PosterSearchAdapter;
import com.velnevio.tgavc2014.banners.BannerDisplayer;
import com.velnevio.tgavc2014.banners.BannerRotator;
import com.velnevio.tgavc2014.base.BaseSearchActivity;
import com.velnevio.tgavc2014.dataset.PosterData;
import com.velnevio.tgavc2014.db.queries.PosterQueries;
import com.velnevio.tgavc2014.util.MenuActions;
import com.velnevio.tgavc2014.util.PosterNumberSort;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * Lists posters according to the search option passed in the intent.
 */
public class PosterSearchActivity extends BaseSearchActivity {

	/**
	 * Intent extra keys: searchOptionKey selects the case in search, and the others carry the
	 * track, session, date and topic values that some cases add to the filter map.
	 */
	public static String searchOptionKey = "searchOption";
	public static String posterTrackKey = "posterTrack";
	public static String posterSessionKey = "posterSession";
	public static String posterDateKey = "posterDate";
	public static String topicKey = "topic";
	
	
	/**
	 * Built in setResults; onListItemClick reads the tapped item from it by list position.
	 */
	ListAdapter adapter = null;

	// these are for query
	List results = null;

	// to display list
	boolean showThumbnails = true;

	/**
	 * Search mode from the intent; a missing extra gives 0, which falls to the default branch of
	 * search.
	 */
	int searchType = 0;

	// for populating list
	int displayMode = -1;
	/**
	 * Fetched anew on each search call and handed to whichever adapter setResults builds.
	 */
	Dao posterDao = null;
	
	/**
	 * Passed unchanged to the adapters; nothing in this class changes these flags.
	 */
	boolean showTime = true;
	boolean showNumber = true;
	boolean showTrack = true;

	String date = null;
	String topic = null;

	private BannerDisplayer bannerHelper = null;


	/**
	 * Sets up the banner helper and reads the search option from the intent.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must be set before setupBanner uses it.
		bannerHelper = new BannerRotator();
		super.onCreate(savedInstanceState);
		searchType = getIntent().getIntExtra(searchOptionKey, 0);

	}

	
	// Called when the user clicks on a list item
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		PosterData poster = (PosterData) adapter.getItem(position);
		MenuActions.showPoster(this, poster);
	}

	@Override
	public final List search(CharSequence filter) {
		List list = null;
		
		posterDao = databaseManager.getPosterDao();

		date = getIntent().getStringExtra(posterDateKey);
		topic = getIntent().getStringExtra(topicKey);

		String searchSort = getConfigInfo().getPosterSort();

		String orderBy = "posterTitleSorting COLLATE NOCASE";
		
		HashMap searchValues = new HashMap();
		
		try {

			if (bookmarkedOnly) {
				searchValues.put("bookmarked", "1");
			}

			searchValues.put("appClientID", getAccountDetails().getAppClientID());
			searchValues.put("appEventID", getAccountDetails().getAppEventID());
			if (topic != null) {
				searchValues.put("topic", topic);
			}
			// Cases 2, 6, 7 and 9 always return from inside the switch; cases 3, 5, 8 and 11
			// return early only when the poster sort is "Number"; every other path runs the shared
			// query below with whatever orderBy the case left.
			switch(searchType) {
				// Sorted by number whatever the configured sort; displayMode stays -1, so the
				// search-style adapter is used.
				case 2:
					// always sorted by poster number
					results = PosterQueries.search(databaseManager, null, filter, searchValues);
					Collections.sort(results, new PosterNumberSort());
					return results;
				// displayMode is set to 3 before the sort check, so even the number-sorted path
				// gets the browse-style adapter.
				case 3:
					// by track
					searchValues.put("posterTrack", getIntent().getStringExtra(posterTrackKey));
					displayMode = 3;
					
					if ("Number".equals(searchSort)) {
						results = PosterQueries.search(databaseManager, null, filter, searchValues);
						Collections.sort(results, new PosterNumberSort());
						return results;
					}
					break;
				// Orders by presenter last name, then first name, then title.
				case 4:
					// by presenter
					orderBy = "posterPresenterLastname, posterPresenterFirstName, posterTitleSorting COLLATE NOCASE";
					displayMode = 4;
					break;
				// Putting "bookmarked" again is harmless if bookmarkedOnly already set it, since
				// the map keeps one value per key.
				case 5:
					// bookmarked posters
					searchValues.put("bookmarked", "1");
					
					
					if ("Number".equals(searchSort)) {
						results = PosterQueries.search(databaseManager, null, filter, searchValues);
						Collections.sort(results, new PosterNumberSort());
						return results;
					}
					break;
				// searchNotes takes the account details instead of an ORDER BY, and its row order
				// is returned as is.
				case 6:
					// posters with notes
					results = PosterQueries.searchNotes(databaseManager, getAccountDetails(), filter, searchValues);

					// Don't sort by date
					return results;
				// displayMode becomes 1 only when poster times are shown; otherwise it stays -1
				// and the search-style adapter is used.
				case 7:
					// by date
					searchValues.put("posterDate", date);

					if (getConfigInfo().showPosterTimes())
						displayMode = 1;
					results = PosterQueries.search(databaseManager, orderBy, filter, searchValues);
					
					if ("Number".equals(searchSort)) {
						Collections.sort(results, new PosterNumberSort());
					}

					return results;
				case 8:
					// by poster session
					searchValues.put("posterSessionName", getIntent().getStringExtra(posterSessionKey));
					
					// The posterNumber ordering only reaches the query when the sort is not
					// "Number"; the "Number" path queries unordered and sorts in memory.
					if ((getConfigInfo().showBrowseByPosterNumber()))
						orderBy = "posterNumber COLLATE NOCASE";
					
					if ("Number".equals(searchSort)) {
						results = PosterQueries.search(databaseManager, null, filter, searchValues);
						Collections.sort(results, new PosterNumberSort());
						return results;
					}
					break;
				
				// Uses searchAll; with the "Number" sort orderBy is nulled, because the in-memory
				// sort replaces any database order.
				case 9:
					if ("Number".equals(searchSort)) {
						orderBy = null;
					}
					results = PosterQueries.searchAll(databaseManager, orderBy, filter, searchValues);
					if ("Number".equals(searchSort)) {
						Collections.sort(results, new PosterNumberSort());
					}
					return results;
					
				// displayMode 5 with rows ordered by start time, then title.
				case 11:
					// by date, ordered by start time
					searchValues.put("posterDate", date);
					displayMode = 5;
					orderBy = "posterStartTimeUNIX, posterTitleSorting COLLATE NOCASE";

					if ("Number".equals(searchSort)) {
						results = PosterQueries.search(databaseManager, null, filter, searchValues);
						Collections.sort(results, new PosterNumberSort());
						return results;
					}
					
					break;
				
				default:
					
					/*
					 * search and browse default
					 */
					break;
			}
			
			// Shared path for the default mode and for modes 3, 4, 5, 8 and 11 when no number sort
			// applied.
			results = PosterQueries.search(databaseManager, orderBy, filter, searchValues);
			list = results;

		} catch (SQLException e) {
			// After an SQL error list stays null, but the results field keeps whatever it held;
			// setResults builds its adapter from results, not from its argument.
			showQueryError();
		}
		return list;
	}

	@Override
	public final void setResults(List theList) {
		// Cases 3, 4 and 11 (and 7 when poster times are shown) set displayMode, and nothing here
		// resets it to -1.
		if (this.displayMode != -1) {
			// in this case, the list shows poster browser style
			adapter = new PosterBrowseAdapter(this, this.results, this.posterDao, thumbnailLoader,
					this.showThumbnails, this.showTime, this.displayMode, showTrack);
		} else {
			// in this case, the list shows poster search style
			adapter = new PosterSearchAdapter(this, this.results, this.posterDao, thumbnailLoader,
					this.showThumbnails, this.showTime, showTrack, true);
		}

		// Removes row dividers between list items.
		this.getListView().setDividerHeight(0);
		this.setListAdapter(adapter);

		// The list may be incomplete while posters are still downloading.
		if (!getAccountDetails().isPostersDownloaded()) {
			Toast
					.makeText(
							this,
							"Event Information is still being downloaded.  Please be patient.",
							Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Tells the base class to show a banner, an options menu and a footer on this screen.
	 */
	@Override
	public final boolean showsBanner() {
		return true;
	}
	
	@Override
	public final boolean hasOptionsMenu() {
		return true;
	}
	
	@Override
	public final boolean hasFooter() {
		return true;
	}
	
	
	@Override
	protected final void setupBanner() {
		
		try {
			
			// Shows the "Posters" banner for the current screen orientation; tapping it is handled
			// by PosterBannerClickListener.
			bannerHelper.display((ImageView)findViewById(R.id.banner), getConference(), "Posters", getResources().getConfiguration().orientation);
			((ImageView)findViewById(R.id.banner)).setOnClickListener(new PosterBannerClickListener(this));
			
		} catch (SQLException e) {
			// If the banner lookup throws, the base class banner is shown instead.
			super.setupBanner();
		}
	}


}
