package com.velnevio.tgavc2014.dataset;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A drawing the user made on a slide. Nothing in the app writes them yet; the usage report
 * counts them.
 */
@DatabaseTable(tableName = "AnnotationData")
public class AnnotationData {

	@DatabaseField(generatedId = true, columnName = "id") private int id;
	@DatabaseField(columnName = "presentationID") private String presentationID = null;
	@DatabaseField(columnName = "slide") private int slide;
	@DatabaseField(canBeNull = false, columnName = "appClientID") private String appClientID = null;
	@DatabaseField(canBeNull = false, columnName = "appEventID") private String appEventID = null;
}
