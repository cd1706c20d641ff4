/*
 * ORMLite maps each pairing of a presentation and a presenter within an event to a row of
 * ScheduleData; the class has no accessors.
 */
package com.velnevio.tgavc2014.dataset;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Joins a presentation to one of its presenters, in the order they are listed.
 */
@DatabaseTable(tableName = "ScheduleData")
public class ScheduleData {

	@DatabaseField(generatedId = true, columnName = "id") private int id;
	@DatabaseField(columnName = "SchedulePresentationID") private String schedulePresentationID = null;
	@DatabaseField(columnName = "SchedulePresenterID") private String schedulePresenterID = null;
	/**
	 * The presenter's position within the presentation. It is an int, so an order that was never
	 * set stores 0.
	 */
	@DatabaseField(columnName = "schedulePresenterOrder") private int schedulePresenterOrder;
	@DatabaseField(canBeNull = false, columnName = "appClientID") private String appClientID = null;
	@DatabaseField(canBeNull = false, columnName = "appEventID") private String appEventID = null;
}
