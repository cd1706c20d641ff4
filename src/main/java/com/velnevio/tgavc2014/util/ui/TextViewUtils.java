package com.velnevio.tgavc2014.util.ui;

import android.view.View;
import android.widget.TextView;

import com.velnevio.tgavc2014.util.BookmarkUtils;

public final class TextViewUtils {

	private TextViewUtils() {
	}

	/**
	 * Shows text when value has one; otherwise gives the view the visibility passed (GONE or
	 * INVISIBLE).
	 */
	public static void setTextOrHide(TextView view, String value, String text, int visibility) {
		if (BookmarkUtils.hasValue(value)) {
			view.setText(text);
			view.setVisibility(View.VISIBLE);
		} else {
			view.setVisibility(visibility);
		}
	}
}
