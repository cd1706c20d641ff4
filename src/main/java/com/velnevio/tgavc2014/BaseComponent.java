package com.velnevio.tgavc2014;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.velnevio.tgavc2014.base.BaseEventActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * A search and list screen. It finds its list in the layout the subclass set, or sets its own,
 * runs search() off the UI thread when the screen shows and when the filter text changes, keeps
 * the result in searchResults and shows it through setResults.
 */
public abstract class BaseComponent extends BaseEventActivity {

	protected List searchResults = null;
	protected boolean bookmarkedOnly = false;
	protected ImageLoader thumbnailLoader = null;

	private ListView listView = null;
	private EditText filterView = null;
	private final Handler uiHandler = new Handler(Looper.getMainLooper());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (findViewById(android.R.id.list) == null) {
			setContentView(R.layout.search_list);
		}
		thumbnailLoader = imageLoader;
		bookmarkedOnly = getIntent().getBooleanExtra("bookmarkedOnly", false);

		listView = (ListView) findViewById(android.R.id.list);
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				onListItemClick(listView, view, position, id);
			}
		});

		filterView = (EditText) findViewById(R.id.search_filter);
		filterView.setVisibility(isSearchEnabled() ? View.VISIBLE : View.GONE);
		if (isFilterable()) {
			filterView.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					startSearch();
				}
			});
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!showsBanner()) {
			findViewById(R.id.banner).setVisibility(View.GONE);
		}
		startSearch();
	}

	/**
	 * Searches with the current filter on a new thread, once the UI thread has finished what it
	 * is doing, and shows the result on the UI thread.
	 */
	protected final void startSearch() {
		uiHandler.post(new Runnable() {
			@Override
			public void run() {
				final CharSequence filter = getFilterText();
				new Thread(new Runnable() {
					@Override
					public void run() {
						final List result = search(filter);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								searchResults = result;
								setResults(result);
							}
						});
					}
				}).start();
			}
		});
	}

	/**
	 * Searches again at once on this thread and shows the result.
	 */
	protected final void searchAgain() {
		searchResults = search(getFilterText());
		setResults(searchResults);
	}

	/**
	 * The filter text, or null when it is empty.
	 */
	protected final CharSequence getFilterText() {
		if (filterView == null || filterView.getText().length() == 0) {
			return null;
		}
		return filterView.getText().toString();
	}

	public abstract List search(CharSequence filter);

	public void setResults(List results) {
	}

	protected void onListItemClick(ListView l, View v, int position, long id) {
	}

	public ListView getListView() {
		return listView;
	}

	public void setListAdapter(ListAdapter adapter) {
		listView.setAdapter(adapter);
	}

	/**
	 * Tells the user that the list could not be read; safe to call from the search thread.
	 */
	protected void showQueryError() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(BaseComponent.this, "The list could not be read. Please try again.", Toast.LENGTH_LONG).show();
			}
		});
	}

	@Override
	protected void shortenBitlyLink() {
	}

	public boolean isSearchEnabled() {
		return true;
	}

	public boolean isFilterable() {
		return true;
	}

	public boolean isPlainSearch() {
		return true;
	}

	public boolean showsBanner() {
		return true;
	}

	public boolean hasOptionsMenu() {
		return false;
	}

	public boolean hasFooter() {
		return false;
	}

	public boolean showsCompanyNames() {
		return true;
	}
}
