package com.velnevio.tgavc2014;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Receives the booth's short link from ShareBoothTask: the screen's booth, which the share text is
 * made from, now holds it, and so does the screen's intent, so that the link stays when the
 * screen is created again.
 */
final class ShareHandler extends Handler {

	private final BoothDisplayActivity activity;

	ShareHandler(BoothDisplayActivity activity) {
		super(Looper.getMainLooper());
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		activity.getIntent().putExtra("boothData", activity.aBooth);
	}
}
