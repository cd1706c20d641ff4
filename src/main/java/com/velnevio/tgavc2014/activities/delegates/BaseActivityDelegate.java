/*
 * Base for the delegate screens. The lifecycle hooks are empty so a subclass overrides only what
 * it needs. show fills a layout's title, subtitle and scrolling body, and showList binds an
 * adapter whose taps reach onItemClick by position. show must run before showList, because the
 * list is looked up in the layout that show sets.
 */
package com.velnevio.tgavc2014.activities.delegates;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velnevio.tgavc2014.R;
import com.velnevio.tgavc2014.activities.DelegatedActivity;
import com.velnevio.tgavc2014.util.BookmarkUtils;

/**
 * A delegate that does nothing on each step of the lifecycle, with what the screens share: a
 * title, subtitle and body, and a list whose taps come to
 * onItemClick.
 */
public class BaseActivityDelegate implements ActivityDelegate {

	/**
	 * Views are looked up on the host at each call, so they come from whichever layout was set
	 * last.
	 */
	protected final DelegatedActivity activity;

	public BaseActivityDelegate(DelegatedActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onStop() {
	}

	@Override
	public void onDestroy() {
	}

	/**
	 * The layout must hold the delegate_title, delegate_subtitle and delegate_body views, or the
	 * casts below meet null.
	 */
	protected final void show(int layout, String title, String subtitle, String body) {
		activity.setContentView(layout);
		((TextView) activity.findViewById(R.id.delegate_title)).setText(title);
		((TextView) activity.findViewById(R.id.delegate_subtitle)).setText(subtitle);
		TextView bodyView = (TextView) activity.findViewById(R.id.delegate_body);
		bodyView.setText(body);
		// Lets a long body scroll inside its own TextView.
		bodyView.setMovementMethod(new ScrollingMovementMethod());
	}

	protected final void showList(ListAdapter adapter) {
		ListView list = (ListView) activity.findViewById(R.id.delegate_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Only the position is passed on, and each subclass maps it back to its own list.
				BaseActivityDelegate.this.onItemClick(position);
			}
		});
	}

	/**
	 * Does nothing unless a subclass overrides it.
	 */
	protected void onItemClick(int position) {
	}

	/**
	 * The values that are not empty, one a line.
	 */
	protected static String lines(String... values) {
		StringBuilder text = new StringBuilder();
		for (String value : values) {
			if (BookmarkUtils.hasValue(value)) {
				// A newline goes in only when text already holds a value, so two kept values give
				// "a\nb" with no newline before or after, and no kept value gives an empty string.
				text.append(text.length() > 0 ? "\n" : "").append(value);
			}
		}
		return text.toString();
	}
}
