/*
 * Sorts the event-info feed by record name. Config records merge into one map, label records fill
 * a number-to-text map, and banner records become BannerData rows through FeedHandler.record. At
 * the end of the document, store replaces the banners, copies the settings and labels into
 * application state, and marks event info as downloaded.
 */
package com.velnevio.tgavc2014.parsing.handlers;

import android.content.Context;

import com.velnevio.tgavc2014.EventScribeApplication;
import com.velnevio.tgavc2014.banners.BannerDao;
import com.velnevio.tgavc2014.banners.BannerData;
import com.velnevio.tgavc2014.dataset.Conference;
import com.velnevio.tgavc2014.db.DatabaseHelper;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.SAXException;

/**
 * The event's settings (<config>), its labels (<label> with number and text) and its banners.
 */
public class EventInfoFeedHandler extends FeedHandler {

	private final Map<String, String> config = new HashMap<String, String>();
	private final Map<Integer, String> labels = new HashMap<Integer, String>();

	public EventInfoFeedHandler(Context context, Conference conference) {
		// No key columns are given, because store below replaces the banners as a whole.
		super(context, "banner", BannerData.class);
	}

	@Override
	protected void record(String name, Map<String, String> values) throws SAXException {
		if ("config".equals(name)) {
			config.putAll(values);
		} else if ("label".equals(name)) {
			// A label without a numeric number throws NumberFormatException, which ends the parse.
			labels.put(Integer.valueOf(values.get("number")), values.get("text"));
		} else {
			super.record(name, values);
		}
	}

	@Override
	protected void store(DatabaseHelper helper) throws Exception {
		BannerDao banners = new BannerDao(context);
		try {
			// Deleting first means banners missing from this feed do not survive.
			banners.deleteAll();
			banners.saveAll(rows);
		} finally {
			banners.close();
		}
		for (Map.Entry<String, String> entry : config.entrySet()) {
			EventScribeApplication.getConfigInfo().put(entry.getKey(), entry.getValue());
		}
		account.getLabels().putAll(labels);
		account.setEventInfoDownloaded(true);
		// Saving runs after the labels and the downloaded flag are set, so both persist.
		EventScribeApplication.save();
	}
}
