/*
 * ORMLite maps the user's rating of one presentation to a row of RatingData. The presentation id
 * and rating can only be read, and synced can only be written.
 */
package com.velnevio.tgavc2014.dataset;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The user's rating of a presentation; synced is "0" until it has been pushed.
 */
@DatabaseTable(tableName = "RatingData")
public class RatingData {

	@DatabaseField(generatedId = true, columnName = "id") private int id;
	@DatabaseField(columnName = "presentationID") private String presentationID = null;
	/**
	 * A plain int column, so a rating that was never set stores 0.
	 */
	@DatabaseField(columnName = "rating") private int rating;
	/**
	 * Starts as "0", unlike the synced columns of the other tables, so every new rating begins
	 * unpushed.
	 */
	@DatabaseField(columnName = "synced") private String synced = "0";
	@DatabaseField(canBeNull = false, columnName = "appClientID") private String appClientID = null;
	@DatabaseField(canBeNull = false, columnName = "appEventID") private String appEventID = null;

	public String getPresentationID() {
		return presentationID;
	}

	public int getRating() {
		return rating;
	}

	public void setSynced(String synced) {
		this.synced = synced;
	}
}
