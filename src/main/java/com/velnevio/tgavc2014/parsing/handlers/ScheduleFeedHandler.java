/*
 * Reads the "schedule" feed into ScheduleData rows through the base feed handler, passing no key
 * column name, unlike the keyed handlers.
 */
package com.velnevio.tgavc2014.parsing.handlers;

import android.content.Context;

import com.velnevio.tgavc2014.dataset.Conference;
import com.velnevio.tgavc2014.dataset.ScheduleData;

/**
 * Which presenters give which presentation, in order.
 */
public class ScheduleFeedHandler extends FeedHandler {

	public ScheduleFeedHandler(Context context, Conference conference) {
		super(context, "schedule", ScheduleData.class);
	}
}
