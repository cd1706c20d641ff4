/*
 * One stored screen visit. ScreenTimeLogger writes it, and UsageQueries counts rows by screenName,
 * client and event.
 */
package com.velnevio.tgavc2014.logging;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One visit of a screen: its name and the elapsedRealtime milliseconds of its resume and pause.
 */
@DatabaseTable(tableName = "ScreenTimeData")
public class ScreenTimeData {

	@DatabaseField(generatedId = true, columnName = "id") private int id;
	@DatabaseField(columnName = "screenName") private String screenName = null;
	@DatabaseField(columnName = "resumedAt") private long resumedAt;
	@DatabaseField(columnName = "pausedAt") private long pausedAt;
	@DatabaseField(canBeNull = false, columnName = "appClientID") private String appClientID = null;
	@DatabaseField(canBeNull = false, columnName = "appEventID") private String appEventID = null;

	/**
	 * ORMLite uses this no-argument constructor to build the rows it reads.
	 */
	public ScreenTimeData() {
	}

	/**
	 * The event id comes before the client id here, the reverse of the column order, so callers
	 * must pass them in this order.
	 */
	public ScreenTimeData(String screenName, long resumedAt, long pausedAt, String appEventID, String appClientID) {
		this.screenName = screenName;
		this.resumedAt = resumedAt;
		this.pausedAt = pausedAt;
		this.appEventID = appEventID;
		this.appClientID = appClientID;
	}
}
