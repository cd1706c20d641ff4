package com.velnevio.tgavc2014.parsing.handlers;

import android.content.Context;

import com.velnevio.tgavc2014.dataset.Conference;
import com.velnevio.tgavc2014.dataset.PresentationData;

/**
 * The event's presentations; the feed carries the user's favourites, the short link is kept.
 */
public class PresentationFeedHandler extends FeedHandler {

	public PresentationFeedHandler(Context context, Conference conference) {
		super(context, "presentation", PresentationData.class, "presentationID");
		keep = new String[] { "bitly" };
	}
}
