/*
 * Shows a short toast naming the presentation's favourite state. It ends with a period when the
 * message's arg1 is 1, and with a note about the next sync otherwise.
 */
package com.velnevio.tgavc2014;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.velnevio.tgavc2014.util.BookmarkUtils;

/**
 * Says on the presentation screen whether its favourite change reached the server.
 */
final class PresentationSyncHandler extends Handler {

	final PresentationDisplayActivity activity;

	PresentationSyncHandler(PresentationDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// The state is read from the presentation when the message is handled, not carried in the
		// message.
		String state = BookmarkUtils.isTrue(activity.presentationData.getBookmarked()) ? "Added to favorites"
				: "Removed from favorites";
		Toast.makeText(activity, state + (msg.arg1 == 1 ? "." : "; it will be sent with the next sync."),
				Toast.LENGTH_SHORT).show();
	}
}
