/*
 * ORMLite maps each attendee of an event to a row of the AttendeeData table, keyed by a generated
 * id and tagged with client and event ids.
 */
package com.velnevio.tgavc2014.dataset;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An attendee of the event.
 */
@DatabaseTable(tableName = "AttendeeData")
public class AttendeeData {

	@DatabaseField(generatedId = true, columnName = "id") private int id;
	@DatabaseField(columnName = "attendeeID") private String attendeeID = null;
	@DatabaseField(columnName = "attendeeName") private String attendeeName = null;
	@DatabaseField(columnName = "attendeeOrganization") private String attendeeOrganization = null;
	/**
	 * Both ids are created NOT NULL, so an insert without them fails.
	 */
	@DatabaseField(canBeNull = false, columnName = "appClientID") private String appClientID = null;
	@DatabaseField(canBeNull = false, columnName = "appEventID") private String appEventID = null;
}
