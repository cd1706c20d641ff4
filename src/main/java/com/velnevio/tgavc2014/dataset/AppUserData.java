/*
 * ORMLite maps each instance to the AppUserData table: a generated id, the user's id and name, and
 * the app's client and event ids.
 */
package com.velnevio.tgavc2014.dataset;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Another user of the event's app.
 */
@DatabaseTable(tableName = "AppUserData")
public class AppUserData {

	@DatabaseField(generatedId = true, columnName = "id") private int id;
	@DatabaseField(columnName = "userID") private String userID = null;
	@DatabaseField(columnName = "userName") private String userName = null;
	/**
	 * canBeNull = false makes the database reject a row that lacks these ids.
	 */
	@DatabaseField(canBeNull = false, columnName = "appClientID") private String appClientID = null;
	@DatabaseField(canBeNull = false, columnName = "appEventID") private String appEventID = null;
}
