/*
 * Lists booths, sponsors or booth categories from the local database and switches between them
 * with an ordering mode: 1 sorts booths by number, 2 by name, and 3 lists categories. search
 * builds an ORMLite query from the sponsor, exhibitor, category, bookmark, visited and text
 * filters, always scoped to the account's client and event ids, and stores the booths in results.
 * setResults then picks an adapter for the current mode. Tapping a category switches back to name
 * ordering with that category as a filter. When exhibitor booths are enabled and the list is not
 * sponsors, a footer with the ordering tabs is placed under the list.
 */
package com.velnevio.tgavc2014;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.tgavc2014.base.BaseSearchActivity;
import com.velnevio.tgavc2014.adapters.BoothListAdapter;
import com.velnevio.tgavc2014.adapters.SponsorListAdapter;
import com.velnevio.tgavc2014.db.queries.BoothQueries;
import com.velnevio.tgavc2014.dataset.BoothData;
import com.velnevio.tgavc2014.dataset.ConfigInfo;
import com.velnevio.tgavc2014.util.DeviceUtils;
import com.velnevio.tgavc2014.util.MenuActions;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Displays a list of booths.
 */
public class BoothSearchActivity extends BaseSearchActivity {
	ListAdapter adapter = null;
	List results = null;
	Bitmap bitmap = null;

	TextView exhibitorNameOrdView = null;
	TextView boothNumOrdView = null;
	TextView categoriesOrdView = null;

	/**
	 * Written by the tab handlers and read by search and setResults; volatile makes each write
	 * visible to any thread that reads it next.
	 */
	volatile int ordering = 2;

	Dao dao = null;
	boolean sponsorsOnly = false;
	boolean exhibitorsOnly = false;
	String sponsorLabel = "";
	String category = null;
	ImageView visitedFilterView = null;
	ConfigInfo config = EventScribeApplication
			.getConfigInfo();

	public static String CATEGORY_KEY = "category";
	public static String IS_EXHIBITOR_KEY = "isExhibitor";

	/**
	 * Restyles the footer ordering tabs.
	 */
	static void styleOrderingTabs(BoothSearchActivity activity) {
		DeviceUtils.setLeftTabSelected(activity.exhibitorNameOrdView, activity.getResources(), false);
		activity.exhibitorNameOrdView.setTextColor(activity.getResources().getColor(R.color.tools_selected_begin));
		activity.boothNumOrdView.setBackgroundResource(R.drawable.tools_center);
		if (hidesCategories()) {
			DeviceUtils.setRightTabSelected(activity.boothNumOrdView, activity.getResources(), false);
		} else {
			DeviceUtils.setRightTabSelected(activity.categoriesOrdView, activity.getResources(), false);
		}
		activity.boothNumOrdView.setTextColor(activity.getResources().getColor(R.color.tools_selected_begin));
		activity.categoriesOrdView.setTextColor(activity.getResources().getColor(R.color.tools_selected_begin));
	}

	/**
	 * Compares two different fixed strings, so it returns false and the categories tab stays
	 * visible.
	 */
	static boolean hidesCategories() {
		return "1235".equals("986");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The exhibitor layout is set before the base class's onCreate runs.
		sponsorsOnly = getIntent().getBooleanExtra("isSponsors", false);
		exhibitorsOnly = getIntent().getBooleanExtra(IS_EXHIBITOR_KEY, false);
		if (exhibitorsOnly) {
			setContentView(R.layout.exhibitor_search);
		}
		super.onCreate(savedInstanceState);

		visitedFilterView = (ImageView) findViewById(R.id.visited_filter);

		dao = databaseManager.getBoothDao();

		sponsorLabel = getIntent().getStringExtra("sponsorLabel");
		category = getIntent().getStringExtra(CATEGORY_KEY);
		// Defaults to 2, name ordering, when the intent gives no value.
		ordering = getIntent().getIntExtra("ordering", 2);

		// The footer needs exhibitor booths enabled in the config and a list that is not sponsors.
		if (shouldShowBoothFooter()) {
			addFooter();
		}

		if (!getAccountDetails().isExhibitorsDownloaded()) {
			Toast.makeText(this,
					"Event Information is still being downloaded.  Please be patient.",
					Toast.LENGTH_LONG).show();
		}
	}

	protected void addFooter() {
		final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		View footerView = inflater.inflate(R.layout.exhibitor_search_footer, null);

		ViewGroup vg = getDefaultSearchLayout();

		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		vg.addView(footerView,
				params);

		View footer = findViewById(R.id.booth_search_footer);
		footer.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.title_bar_gradient));

		exhibitorNameOrdView = (TextView) footer
				.findViewById(R.id.exhibitor_name_ord);
		boothNumOrdView = (TextView) footer.findViewById(R.id.booth_num_ord);
		categoriesOrdView = (TextView) footer.findViewById(R.id.categories_ord);

		if (hidesCategories()) {
			categoriesOrdView.setVisibility(View.GONE);
		}

		RelativeLayout view = getHolderLayout();

		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();

		// Placing the list holder above the bottom-aligned footer stops the last rows from sitting
		// under it.
		lp.addRule(RelativeLayout.ABOVE, footer.getId());

		view.setLayoutParams(lp);

		// Applies the starting mode: 2 for names, 1 for booth numbers, anything else for
		// categories; only the name branch also pushes the current results through setResults.
		if (ordering == 2) {
			setExhibitorNamesOrd(null);
		} else if (ordering == 1) {
			showBoothNumbersOrd();
		} else {
			showCategoriesOrd();
		}
	}

	/**
	 * @return The root layout reference.
	 */
	protected ViewGroup getDefaultSearchLayout() {
		return (ViewGroup) findViewById(R.id.default_search_layout);
	}

	protected RelativeLayout getHolderLayout() {
		return (RelativeLayout) findViewById(R.id.holder);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		// In category mode a tap stores the tapped category and switches to names; otherwise it
		// opens the booth, or for sponsors opens the website only when one is set.
		if (ordering == 3) {
			category = (String) adapter.getItem(position);
			setExhibitorNamesOrd(null);
		} else {
			final BoothData booth = (BoothData) adapter.getItem(position);
			if (!sponsorsOnly) {
				MenuActions.showBooth(this, booth);
			} else {
				if (booth.getCompanyWebsite() != null
						&& !booth.getCompanyWebsite().equals("")) {
					MenuActions.openUri(this,
							Uri.parse(booth.getCompanyWebsite()));
				}
			}
		}
	}

	public void setExhibitorNamesOrd(View v) {
		if (shouldShowBoothFooter()) {
			runOnUiThread(new ExhibitorNameOrdRunnable(this));
		}
		// The mode is changed before setResults so it builds the adapter for the new mode;
		// searchResults is passed as it is, and no new search runs here.
		ordering = 2;
		setResults(searchResults);
	}

	public void setCategoriesOrd(View v) {
		if (shouldShowBoothFooter()) {
			showCategoriesOrd();
		}
		ordering = 3;
		setResults(searchResults);
	}

	private void showCategoriesOrd() {
		runOnUiThread(new CategoriesOrdRunnable(this));
	}

	public void setBoothNumbersOrd(View v) {
		if (shouldShowBoothFooter()) {
			showBoothNumbersOrd();
		}
		ordering = 1;
		setResults(searchResults);
	}

	private void showBoothNumbersOrd() {
		runOnUiThread(new BoothNumbersOrdRunnable(this));
	}

	@Override
	public boolean isSearchEnabled() {
		return true;
	}

	@Override
	public final boolean isFilterable() {
		return true;
	}

	@Override
	public final boolean isPlainSearch() {
		return !sponsorsOnly;
	}

	boolean visitedFilterOn = false;

	/**
	 * Flips the icon and the flag, then searchAgain runs the query again so the visited clause is
	 * added or dropped.
	 */
	public void toggleVisitedFilter(View v) {
		if (!visitedFilterOn) {
			imageLoader.displayImage(
					"drawable://" + R.drawable.visited_filter_on,
					visitedFilterView);
			visitedFilterOn = true;
		} else {
			imageLoader.displayImage(
					"drawable://" + R.drawable.visited_filter_off,
					visitedFilterView);
			visitedFilterOn = false;
		}
		searchAgain();
	}

	@Override
	public List search(CharSequence filter) {
		try {
			// Category mode returns category strings from BoothQueries and leaves results
			// unchanged.
			if (ordering == 3) {
				final Map<String, String> keyMap = new HashMap<String, String>();
				keyMap.put("appClientID", getAccountDetails().getAppClientID());
				keyMap.put("appEventID", getAccountDetails()
						.getAppEventID());

				return BoothQueries.getCategories(databaseManager,
						keyMap);
			}

			final QueryBuilder<BoothData, Integer> qb;
			qb = dao.queryBuilder();
			// Every booth query requires a boothID, and each active filter is joined to it with
			// and().
			Where<BoothData, Integer> where = qb.where();
			where.isNotNull("boothID");

			if (visitedFilterOn) {
				where.and().eq("visited", "1");
			}
			if (sponsorsOnly) {
				where.and().eq("isSponsor", "1");
			} else if (exhibitorsOnly) {
				where.and().eq("isExhibitor", "1");
			}

			if (category != null) {
				where.and().like("companyKeywords", "%" + category + "%");
			}

			if (bookmarkedOnly) {
				where.and().eq("bookmarked", "1");
			}

			// The OR of the name and booth-number LIKE tests forms one clause, and and(2) joins it
			// to the clauses built so far; the filter "12" keeps booths whose name or number
			// contains 12.
			if (filter != null) {
				where.like("companyName", "%" + filter + "%").or()
						.like("companyBoothNumber", "%" + filter + "%");
				where.and(2);
			}

			where.and().eq("appClientID", getAccountDetails().getAppClientID())
					.and()
					.eq("appEventID", getAccountDetails()
							.getAppEventID());

			// Sponsors come back ordered by sponsor level, ignoring case; other lists are sorted
			// in memory, by name in mode 2 and by booth number otherwise.
			if (sponsorsOnly) {
				qb.orderByRaw("sponsorLevel COLLATE NOCASE");
				results = dao.query(qb.prepare());
			} else {
				results = dao.query(qb.prepare());
				if (ordering == 2) {
					Collections.sort(results, new BoothNameComparator(this));
				} else {
					Collections.sort(results, new BoothNumberComparator(this));
				}
			}
		} catch (SQLException e) {
			// On a database error the user sees the query error and the caller gets null.
			showQueryError();
			return null;
		}
		return results;
	}

	@Override
	public void setResults(List resultList) {
		// The category list clears the chosen category; until then it narrows the booth lists.
		if (category != null && ordering == 3) {
			category = null;
		}

		// Category mode wraps the given list in a plain text adapter; the sponsor and booth
		// adapters instead read the results field that search last filled.
		if (ordering == 3) {
			adapter = new ArrayAdapter(this, R.layout.menu_list_row,
					R.id.list_content, resultList);
		} else if (sponsorsOnly) {
			adapter = new SponsorListAdapter(this, results, dao, ordering,
					!sponsorsOnly, imageLoader, config.showExBooths(),
					config.hideExLogos());
		} else {
			adapter = new BoothListAdapter(this, R.layout.booth_search_list,
					results, dao, ordering, !sponsorsOnly,
					imageLoader, config.showExBooths(),
					config.hideExLogos());
		}
		setListAdapter(adapter);
	}

	private boolean shouldShowBoothFooter() {
		return EventScribeApplication.getConfigInfo()
				.showExBooths()
				&& !sponsorsOnly;
	}

	@Override
	public boolean showsCompanyNames() {
		// Lists limited to exhibitors report false.
		return !exhibitorsOnly;
	}
}
