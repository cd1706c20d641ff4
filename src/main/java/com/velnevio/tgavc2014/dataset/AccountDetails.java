/*
 * A serializable holder passed to screens and services as an intent extra. The ids and key are
 * fixed at construction. The download flags and the manual-sync preference start false and change
 * only through their setters. The labels map starts empty and is handed out as is, so callers fill
 * it in place.
 */
package com.velnevio.tgavc2014.dataset;

import java.io.Serializable;
import java.util.HashMap;

/**
 * The account the app syncs as and the event it is built for, with what the sync has brought so
 * far: the download flags, the manual-sync preference and the event's labels.
 */
public class AccountDetails implements Serializable {

	/**
	 * Kept at 1, so a serialized copy still reads back as long as the fields stay compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String accountID = null;
	private String accountEventID = null;
	private String accountClientID = null;
	private String accountKey = null;
	private String accountAccessLevel = null;
	private String appClientID = null;
	private String appEventID = null;
	/**
	 * All three flags start false until a setter marks them.
	 */
	private boolean exhibitorsDownloaded = false;
	private boolean postersDownloaded = false;
	private boolean eventInfoDownloaded = false;
	private boolean manualSyncPref = false;
	/**
	 * getLabels returns this same map rather than a copy, so a caller's changes show in this
	 * object.
	 */
	private HashMap<Integer, String> labels = new HashMap<Integer, String>();

	/**
	 * No argument is checked, so any of them may be null.
	 */
	public AccountDetails(String accountID, String accountEventID, String accountClientID,
			String accountKey, String accountAccessLevel, String appClientID, String appEventID) {
		this.accountID = accountID;
		this.accountEventID = accountEventID;
		this.accountClientID = accountClientID;
		this.accountKey = accountKey;
		this.accountAccessLevel = accountAccessLevel;
		this.appClientID = appClientID;
		this.appEventID = appEventID;
	}

	public String getAccountID() {
		return accountID;
	}

	public String getAccountEventID() {
		return accountEventID;
	}

	public String getAccountClientID() {
		return accountClientID;
	}

	public String getAccountKey() {
		return accountKey;
	}

	public String getAccountAccessLevel() {
		return accountAccessLevel;
	}

	public String getAppClientID() {
		return appClientID;
	}

	public String getAppEventID() {
		return appEventID;
	}

	public boolean isExhibitorsDownloaded() {
		return exhibitorsDownloaded;
	}

	public void setExhibitorsDownloaded(boolean exhibitorsDownloaded) {
		this.exhibitorsDownloaded = exhibitorsDownloaded;
	}

	public boolean isPostersDownloaded() {
		return postersDownloaded;
	}

	public void setPostersDownloaded(boolean postersDownloaded) {
		this.postersDownloaded = postersDownloaded;
	}

	public boolean isEventInfoDownloaded() {
		return eventInfoDownloaded;
	}

	public void setEventInfoDownloaded(boolean eventInfoDownloaded) {
		this.eventInfoDownloaded = eventInfoDownloaded;
	}

	public boolean isManualSyncPref() {
		return manualSyncPref;
	}

	public void setManualSyncPref(boolean manualSyncPref) {
		this.manualSyncPref = manualSyncPref;
	}

	public HashMap<Integer, String> getLabels() {
		return labels;
	}
}
