/*
 * A two-level menu list. The top level lists screens, while an entry tied to a poster column first
 * lists that column's stored values; each value opens the poster search with that value as an
 * extra. The picking field selects the level: clicking a column entry sets it and searches again,
 * and back clears it before leaving the screen. Search box and filtering are off, so the filter
 * argument is not used.
 */
package com.velnevio.tgavc2014;

import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velnevio.tgavc2014.base.BaseSearchActivity;
import com.velnevio.tgavc2014.db.queries.HomeQueries;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The home screen: the list of the app's screens. Posters by track, date or session first list
 * the values stored to choose from.
 */
public class HomeActivity extends BaseSearchActivity {

	/**
	 * One line of the list: the screen it opens, or, with a column, the poster values to pick
	 * from first (the pick goes to the screen under key).
	 */
	static final class Entry {
		final String label;
		final Intent intent;
		/**
		 * Non-null only for entries that list values first; key is then the extra name the chosen
		 * value is sent under.
		 */
		final String column;
		final String key;

		Entry(String label, Intent intent, String column, String key) {
			this.label = label;
			this.intent = intent;
			this.column = column;
			this.key = key;
		}

		@Override
		public String toString() {
			// ArrayAdapter shows each row through toString, so the label becomes the row text.
			return label;
		}
	}

	/** The entry whose values are listed, or null for the screens. */
	private volatile Entry picking = null;

	/**
	 * A flag, when given, is added as a true boolean extra, for example "bookmarkedOnly" for the
	 * bookmarked booths.
	 */
	private Entry screen(String label, Class screen, String flag) {
		Intent intent = new Intent(this, screen);
		return new Entry(label, flag == null ? intent : intent.putExtra(flag, true), null, null);
	}

	/**
	 * The option number selects the poster search's mode through its searchOptionKey extra.
	 */
	private Entry posters(String label, int option, String column, String key) {
		return new Entry(label, new Intent(this, PosterSearchActivity.class).putExtra(PosterSearchActivity.searchOptionKey, option),
				column, key);
	}

	@Override
	public List search(CharSequence filter) {
		// Read once into a local, because picking is volatile and the search may run off the UI
		// thread.
		Entry entry = picking;
		if (entry == null) {
			return Arrays.asList(screen("Exhibitors", BoothSearchActivity.class, BoothSearchActivity.IS_EXHIBITOR_KEY),
					screen("All booths", BoothSearchActivity.class, null),
					screen("Bookmarked booths", BoothSearchActivity.class, "bookmarkedOnly"),
					screen("Sponsors", BoothSearchActivity.class, "isSponsors"),
					screen("Speakers", BrowseSpeakers.class, null),
					screen("Poster presenters", BrowsePosterSpeakers.class, null),
					posters("Posters by number", 2, null, null),
					posters("Posters by track", 3, "posterTrack", PosterSearchActivity.posterTrackKey),
					posters("Posters by presenter", 4, null, null),
					posters("Bookmarked posters", 5, null, null),
					posters("Posters with notes", 6, null, null),
					posters("Posters by date", 7, "posterDate", PosterSearchActivity.posterDateKey),
					posters("Posters by session", 8, "posterSessionName", PosterSearchActivity.posterSessionKey),
					posters("All posters", 9, null, null),
					posters("Posters by date and time", 11, "posterDate", PosterSearchActivity.posterDateKey),
					screen("Messages", MessagesActivity.class, null),
					screen("Settings", CalendarFavsSelectionActivity.class, null),
					screen("About", AboutActivity.class, null));
		}
		List<Entry> values = new ArrayList<Entry>();
		try {
			for (String value : HomeQueries.findPosterValues(databaseManager, entry.column, getAccountDetails())) {
				// Copies the parent intent so each value gets its own extra. For example, track
				// "Imaging" gives a poster search with option 3 and posterTrackKey set to
				// "Imaging".
				values.add(new Entry(value, new Intent(entry.intent).putExtra(entry.key, value), null, null));
			}
		} catch (SQLException e) {
			// After the error toast, the list keeps only the values gathered so far, possibly
			// none.
			showQueryError();
		}
		return values;
	}

	@Override
	public void setResults(List results) {
		setListAdapter(new ArrayAdapter(this, R.layout.menu_list_row, results));
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Entry entry = (Entry) searchResults.get(position);
		if (entry.column == null) {
			startActivity(entry.intent);
		} else {
			picking = entry;
			searchAgain();
		}
	}

	@Override
	public void onBackPressed() {
		if (picking == null) {
			super.onBackPressed();
		} else {
			picking = null;
			searchAgain();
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
