/*
 * ORMLite maps each message of an event to a row of the MessageData table, and toString builds its
 * display text.
 */
package com.velnevio.tgavc2014.dataset;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A message the event sent to the app's users.
 */
@DatabaseTable(tableName = "MessageData")
public class MessageData {

	@DatabaseField(generatedId = true, columnName = "id") private int id;
	@DatabaseField(columnName = "messageID") private String messageID = null;
	@DatabaseField(columnName = "messageTitle") private String messageTitle = null;
	@DatabaseField(columnName = "messageText") private String messageText = null;
	@DatabaseField(columnName = "messageDate") private String messageDate = null;
	@DatabaseField(canBeNull = false, columnName = "appClientID") private String appClientID = null;
	@DatabaseField(canBeNull = false, columnName = "appEventID") private String appEventID = null;

	@Override
	public String toString() {
		// Title, then a line break, then the text. A missing part shows as the word "null", so a
		// message with no title but text T gives "null", a line break, then T.
		return messageTitle + "\n" + messageText;
	}
}
