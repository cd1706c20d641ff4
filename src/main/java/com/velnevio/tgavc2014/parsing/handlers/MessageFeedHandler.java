/*
 * Turns <message> records into MessageData rows and matches them to stored rows by messageID,
 * using FeedHandler's parsing and replacement.
 */
package com.velnevio.tgavc2014.parsing.handlers;

import android.content.Context;

import com.velnevio.tgavc2014.dataset.Conference;
import com.velnevio.tgavc2014.dataset.MessageData;

public class MessageFeedHandler extends FeedHandler {

	public MessageFeedHandler(Context context, Conference conference) {
		super(context, "message", MessageData.class, "messageID");
	}
}
