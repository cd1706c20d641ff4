package com.velnevio.tgavc2014.parsing.handlers;

import android.content.Context;

import com.velnevio.tgavc2014.dataset.Conference;
import com.velnevio.tgavc2014.dataset.PresenterData;

/**
 * The speakers of the schedule (the poster presenters come with the poster feed).
 */
public class SpeakerFeedHandler extends FeedHandler {

	public SpeakerFeedHandler(Context context, Conference conference) {
		super(context, "presenter", PresenterData.class, "presenterID");
		scope = new String[] { "posterPresenter", "0" };
	}
}
