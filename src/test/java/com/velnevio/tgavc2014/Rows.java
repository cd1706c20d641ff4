/*
 * Builds test rows by reflection: make() creates an instance with the no-argument constructor,
 * sets the current account's client and event IDs, then applies the given name/value pairs;
 * insert() also stores it through the app's DatabaseHelper.
 */
package com.velnevio.tgavc2014;

import com.velnevio.tgavc2014.db.DatabaseHelper;

import java.lang.reflect.Field;

/**
 * Makes rows for tests: fields named as in the class, values given as text.
 */
public final class Rows {

	private Rows() {
	}

	public static <T> T make(Class<T> type, String... namesAndValues) throws Exception {
		T row = type.newInstance();
		set(row, "appClientID", EventScribeApplication.getAccountDetails().getAppClientID());
		set(row, "appEventID", EventScribeApplication.getAccountDetails().getAppEventID());
		// Pairs are read two at a time, so an odd count throws ArrayIndexOutOfBoundsException; a
		// pair can override the preset IDs.
		for (int i = 0; i < namesAndValues.length; i += 2) {
			set(row, namesAndValues[i], namesAndValues[i + 1]);
		}
		return row;
	}

	/** Makes the row and stores it. */
	public static <T> T insert(Class<T> type, String... namesAndValues) throws Exception {
		T row = make(type, namesAndValues);
		DatabaseHelper helper = DatabaseHelper.getInstance(EventScribeApplication.getAppContext());
		helper.getDao(type).create(row);
		helper.close();
		return row;
	}

	private static void set(Object row, String name, String value) throws Exception {
		Field field;
		try {
			field = row.getClass().getDeclaredField(name);
		} catch (NoSuchFieldException e) {
			// getDeclaredField ignores superclass fields, so unknown or inherited names are
			// skipped silently.
			return;
		}
		field.setAccessible(true);
		Class<?> type = field.getType();
		// Only int, long and boolean are converted from text ("7" gives 7); other fields get the
		// string itself.
		field.set(row, type == int.class ? Integer.valueOf(value) : type == long.class ? Long.valueOf(value)
				: type == boolean.class ? Boolean.valueOf(value) : value);
	}
}
