package com.velnevio.tgavc2014;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velnevio.tgavc2014.interfaces.IShareable;
import com.velnevio.tgavc2014.util.BookmarkUtils;

import java.io.File;

/**
 * Shares the booth with the screen's text, which holds the short link once it has arrived.
 */
final class ShareListener implements IShareable, View.OnClickListener {

	private final BoothDisplayActivity activity;

	ShareListener(BoothDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final String getShareSubject() {
		return activity.aBooth.getCompanyName();
	}

	@Override
	public final String getShareText() {
		return BookmarkUtils.hasValue(EventScribeApplication.getConfigInfo().getTwitterHashtag())
				? activity.getTwitterTextWithHashtag() : activity.getTwitterText();
	}

	/**
	 * Shares the text, the booth's page as HTML and, once it is in the cache, the logo.
	 */
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_SUBJECT, getShareSubject()).putExtra(Intent.EXTRA_TEXT, getShareText())
				.putExtra(Intent.EXTRA_HTML_TEXT, activity.getShareHtml());
		File logo = activity.getBitmapFile();
		if (logo != null) {
			intent.setType("image/*").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(logo));
		}
		activity.startActivity(Intent.createChooser(intent, getShareSubject()));
	}
}
