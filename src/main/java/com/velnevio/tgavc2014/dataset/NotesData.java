/*
 * ORMLite maps the user's notes on one item to a row of NotesData. setNotes is the one write path
 * for the text: it stamps the time and sets synced to "0", and setSynced lets the row be marked
 * again after pushing.
 */
package com.velnevio.tgavc2014.dataset;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The user's notes on one presentation or booth (itemType "presentation" or "booth"). synced is
 * "0" while they wait to be pushed; notesUNIXstamp is when they were last written.
 */
@DatabaseTable(tableName = "NotesData")
public class NotesData {

	@DatabaseField(generatedId = true, columnName = "id") private int id;
	@DatabaseField(columnName = "itemType") private String itemType = null;
	@DatabaseField(columnName = "itemID") private String itemID = null;
	@DatabaseField(columnName = "notes") private String notes = null;
	@DatabaseField(columnName = "notesUNIXstamp") private long notesUNIXstamp;
	/**
	 * A new row starts as "1", so it only counts as unsynced after setNotes.
	 */
	@DatabaseField(columnName = "synced") private String synced = "1";
	@DatabaseField(canBeNull = false, columnName = "appClientID") private String appClientID = null;
	@DatabaseField(canBeNull = false, columnName = "appEventID") private String appEventID = null;

	/**
	 * No-argument constructor ORMLite uses to build the rows it reads.
	 */
	public NotesData() {
	}

	public NotesData(String itemType, String itemID, String appClientID, String appEventID) {
		this.itemType = itemType;
		this.itemID = itemID;
		this.appClientID = appClientID;
		this.appEventID = appEventID;
	}

	public String getItemType() {
		return itemType;
	}

	public String getItemID() {
		return itemID;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
		// Seconds since the epoch, with the remainder dropped: 1,700,000,000,123 ms / 1000 gives
		// 1,700,000,000.
		this.notesUNIXstamp = System.currentTimeMillis() / 1000L;
		// Any edit, even one that stores the same text again, flags the row to be pushed.
		this.synced = "0";
	}

	public long getNotesUNIXstamp() {
		return notesUNIXstamp;
	}

	public void setSynced(String synced) {
		this.synced = synced;
	}
}
