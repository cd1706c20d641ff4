package com.velnevio.tgavc2014.util.ui;

import android.webkit.WebView;

public final class WebViewUtils {

	private WebViewUtils() {
	}

	/**
	 * Shows the HTML at the given default font size; file:// images may be loaded from it.
	 */
	public static void loadHtml(WebView view, String html, int fontSize) {
		view.getSettings().setDefaultFontSize(fontSize);
		view.loadDataWithBaseURL("file:///", html, "text/html", "utf-8", null);
	}
}
