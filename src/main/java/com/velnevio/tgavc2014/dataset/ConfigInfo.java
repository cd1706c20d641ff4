/*
 * Keeps the event's configuration as a map from feed element name to text, filled through put and
 * read through typed accessors. A text setting falls back to an empty string when it is absent. A
 * flag setting counts as on only for the exact value "1". The map is serialized along with the
 * object, so the whole configuration travels as one value.
 */
package com.velnevio.tgavc2014.dataset;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The event's configuration as the event-info feed sends it: each setting is stored under the
 * name of its feed element, and flags are "1" when on.
 */
public class ConfigInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Each accessor below looks up one fixed key. A key the feed spells differently is stored but
	 * never read.
	 */
	private HashMap<String, String> values = new HashMap<String, String>();

	/**
	 * A second put under the same name replaces the earlier value.
	 */
	public final void put(String name, String value) {
		values.put(name, value);
	}

	/**
	 * A missing key and a key stored with null both come back as "", so callers can test the
	 * length rather than checking for null.
	 */
	private String get(String name) {
		String value = values.get(name);
		return value == null ? "" : value;
	}

	private boolean isOn(String name) {
		// Only the exact string "1" counts as on; "true", " 1", null and a missing key are all
		// off.
		return "1".equals(values.get(name));
	}

	public boolean showExhibitorSendInfo() {
		return isOn("showExhibitorSendInfo");
	}

	public boolean supressSharing() {
		return isOn("supressSharing");
	}

	public boolean showExBooths() {
		return isOn("showExBooths");
	}

	public boolean hideExLogos() {
		return isOn("hideExLogos");
	}

	public boolean showPosterTimes() {
		return isOn("showPosterTimes");
	}

	public boolean showBrowseByPosterNumber() {
		return isOn("showBrowseByPosterNumber");
	}

	public String getTwitterTextExhibitor() {
		return get("twitterTextExhibitor");
	}

	public String getTwitterHashtag() {
		return get("twitterHashtag");
	}

	public String getCalenderInstructions() {
		return get("calenderInstructions");
	}

	public String getSlideFmt() {
		return get("slideFmt");
	}

	public String getUto() {
		return get("uto");
	}

	public String getIncLearningObj() {
		return get("incLearningObj");
	}

	public String getIncDisclo() {
		return get("incDisclo");
	}

	public String getIncAuthorList() {
		return get("incAuthorList");
	}

	public String getBcfo() {
		return get("bcfo");
	}

	public String getNoSlideAccessMessage() {
		return get("noSlideAccessMessage");
	}

	public String getEventWebsite() {
		return get("eventWebsite");
	}

	public String getTwitterURL() {
		return get("twitterURL");
	}

	public String getFacebookURL() {
		return get("facebookURL");
	}

	public String getExButtons() {
		return get("exButtons");
	}

	public String getPosterSort() {
		return get("posterSort");
	}
}
