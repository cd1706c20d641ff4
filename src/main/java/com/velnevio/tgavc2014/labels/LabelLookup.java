package com.velnevio.tgavc2014.labels;

import java.util.Map;

/**
 * The event's labels by number, as the event-info feed names them; "" for a label it does not set.
 */
public final class LabelLookup {

	private final Map<Integer, String> labels;

	public LabelLookup(Map<Integer, String> labels) {
		this.labels = labels;
	}

	public String get(int number) {
		String label = labels.get(number);
		return label == null ? "" : label;
	}
}
