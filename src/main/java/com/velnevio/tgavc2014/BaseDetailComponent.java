package com.velnevio.tgavc2014;

import android.os.Bundle;
import android.os.Handler;

import java.io.File;

/**
 * A detail screen. A subclass may hide the title bar, gives the handler its background tasks
 * report to, and supplies what sharing its item needs: the short link, the text and the image.
 */
public abstract class BaseDetailComponent extends BaseActivity {

	protected Handler handler = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = createHandler();
		if (!hasTitleBar() && getActionBar() != null) {
			getActionBar().hide();
		}
	}

	public boolean hasTitleBar() {
		return true;
	}

	protected Handler createHandler() {
		return new Handler();
	}

	public Handler getHandler() {
		return handler;
	}

	/**
	 * Starts fetching the short link of the item.
	 */
	public void fetchShortLink() {
	}

	/**
	 * Starts pushing the item's favourite state.
	 */
	public void startFavoriteSync() {
	}

	protected String getShareUrl() {
		return null;
	}

	protected File getBitmapFile() {
		return null;
	}

	protected String getShareHtml() {
		return null;
	}

	protected String getTwitterText() {
		return null;
	}

	protected String getTwitterTextWithHashtag() {
		return null;
	}
}
