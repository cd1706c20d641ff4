/*
 * ORMLite maps each instance to a row of the ContainerData table, with a generated id and the
 * container, event and client ids and the event name as nullable text.
 */
package com.velnevio.tgavc2014.container;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One event listed in the app's container.
 */
@DatabaseTable(tableName = "ContainerData")
public class ContainerData {

	/**
	 * ORMLite fills this in on insert.
	 */
	@DatabaseField(generatedId = true, columnName = "id") private int id;
	@DatabaseField(columnName = "containerID") private String containerID = null;
	@DatabaseField(columnName = "eventID") private String eventID = null;
	@DatabaseField(columnName = "clientID") private String clientID = null;
	@DatabaseField(columnName = "eventName") private String eventName = null;
}
