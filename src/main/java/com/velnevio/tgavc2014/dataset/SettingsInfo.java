package com.velnevio.tgavc2014.dataset;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * The user's settings, one row: how favourites go to the calendar (0 none, 1 calendar, 2
 * calendar with alarm) and whether the user has chosen yet.
 */
@DatabaseTable(tableName = "UserSettings")
public class SettingsInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(generatedId = true, columnName = "id") private int id;
	@DatabaseField(columnName = "calendarFavsOption") private int calendarFavsOption = 0;
	@DatabaseField(columnName = "calendarOptionSet") private boolean calendarOptionSet = false;

	public int getCalendarFavsOption() {
		return calendarFavsOption;
	}

	public void setCalendarFavsOption(int calendarFavsOption) {
		this.calendarFavsOption = calendarFavsOption;
	}

	public boolean isCalendarOptionSet() {
		return calendarOptionSet;
	}

	public void setCalendarOptionSet(boolean calendarOptionSet) {
		this.calendarOptionSet = calendarOptionSet;
	}
}
