/*
 * Turns <attendee> records into AttendeeData rows and matches them to stored rows by attendeeID,
 * using FeedHandler's parsing and replacement.
 */
package com.velnevio.tgavc2014.parsing.handlers;

import android.content.Context;

import com.velnevio.tgavc2014.dataset.AttendeeData;
import com.velnevio.tgavc2014.dataset.Conference;

public class AttendeeFeedHandler extends FeedHandler {

	public AttendeeFeedHandler(Context context, Conference conference) {
		super(context, "attendee", AttendeeData.class, "attendeeID");
	}
}
