package com.velnevio.tgavc2014.parsing.handlers;

import android.content.Context;

import com.velnevio.tgavc2014.EventScribeApplication;
import com.velnevio.tgavc2014.dataset.AccountDetails;
import com.velnevio.tgavc2014.db.DatabaseHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads a feed of records, <feed><RECORD><field>text</field>...</RECORD></feed>, into rows of one
 * entity whose Java fields are named as the child elements. At the end of the document the rows
 * the same feed stored before for the app's client and event are replaced, in one transaction:
 * a record of a stored row's key is written over that row, keeping its id and the user's own
 * columns (keep), and a row whose changes wait to be pushed (synced "0") stays as it is.
 */
public class FeedHandler extends DefaultHandler {

	protected final Context context;
	protected final AccountDetails account = EventScribeApplication.getAccountDetails();
	protected final List rows = new ArrayList();
	private final String element;
	private final Class type;
	private final String[] key;
	/** The user's columns the feed does not carry. */
	protected String[] keep = {};
	/** Column and value pairs that tell this feed's rows from another feed's in the same table. */
	protected String[] scope = {};
	/** The feed holds only what changed: stored rows of other keys stay. */
	protected boolean partial = false;
	private Map<String, String> values = null;
	private final StringBuilder text = new StringBuilder();
	private int depth = 0;
	private boolean successful = false;

	public FeedHandler(Context context, String element, Class type, String... key) {
		this.context = context;
		this.element = element;
		this.type = type;
		this.key = key;
	}

	public boolean isSuccessful() {
		return successful;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes) {
		if (++depth == 2) {
			values = new HashMap<String, String>();
		}
		text.setLength(0);
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		text.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String qName) throws SAXException {
		if (depth == 3) {
			values.put(qName, text.toString().trim());
		} else if (depth == 2) {
			record(qName, values);
		}
		depth--;
	}

	@Override
	public void endDocument() throws SAXException {
		final DatabaseHelper helper = DatabaseHelper.getInstance(context);
		try {
			TransactionManager.callInTransaction(helper.getConnectionSource(), new Callable<Void>() {
				@Override
				public Void call() throws Exception {
					store(helper);
					return null;
				}
			});
			successful = true;
		} catch (Exception e) {
			throw new SAXException(e);
		} finally {
			helper.close();
		}
	}

	/** Takes one record element with the text of each of its children. */
	protected void record(String name, Map<String, String> values) throws SAXException {
		if (name.equals(element)) {
			rows.add(build(type, values));
		}
	}

	protected void store(DatabaseHelper helper) throws Exception {
		replace(helper.getDao(type), rows, key, keep, scope);
	}

	protected final Object build(Class type, Map<String, String> values) throws SAXException {
		try {
			Object row = type.newInstance();
			for (Map.Entry<String, String> entry : values.entrySet()) {
				set(row, entry.getKey(), entry.getValue());
			}
			set(row, "appClientID", account.getAppClientID());
			set(row, "appEventID", account.getAppEventID());
			return row;
		} catch (Exception e) {
			throw new SAXException(e);
		}
	}

	/** The stored rows of this app's client and event, narrowed by column and value pairs. */
	protected final List find(Dao dao, String... pairs) throws Exception {
		Map<String, Object> match = new HashMap<String, Object>();
		if (field(dao.getDataClass(), "appClientID") != null) {
			match.put("appClientID", account.getAppClientID());
			match.put("appEventID", account.getAppEventID());
		}
		for (int i = 0; i < pairs.length; i += 2) {
			match.put(pairs[i], pairs[i + 1]);
		}
		return match.isEmpty() ? dao.queryForAll() : dao.queryForFieldValuesArgs(match);
	}

	protected final void replace(Dao dao, List fresh, String[] key, String[] keep, String... scope) throws Exception {
		Map<String, Object> byKey = new HashMap<String, Object>();
		for (Object row : fresh) {
			byKey.put(keyOf(row, key), row);
		}
		for (Object old : find(dao, scope)) {
			Object row = key.length == 0 ? null : byKey.remove(keyOf(old, key));
			if ("0".equals(get(old, "synced"))) {
				fresh.remove(row);
				continue;
			}
			for (int i = 0; row != null && i < keep.length; i++) {
				set(row, keep[i], get(old, keep[i]));
			}
			if (row != null) {
				field(row.getClass(), "id").set(row, get(old, "id"));
				dao.update(row);
				fresh.remove(row);
			} else if (!partial) {
				dao.delete(old);
			}
		}
		for (Object row : fresh) {
			dao.create(row);
		}
	}

	private static String keyOf(Object row, String[] key) throws Exception {
		StringBuilder value = new StringBuilder();
		for (String name : key) {
			value.append(get(row, name)).append('\n');
		}
		return value.toString();
	}

	private static Field field(Class type, String name) {
		try {
			Field field = type.getDeclaredField(name);
			field.setAccessible(true);
			return field;
		} catch (NoSuchFieldException e) {
			return null;
		}
	}

	protected static Object get(Object row, String name) throws Exception {
		Field field = field(row.getClass(), name);
		return field == null ? null : field.get(row);
	}

	/** Sets the field of that name, when the entity has one, from text or a stored value. */
	protected static void set(Object row, String name, Object value) throws Exception {
		Field field = field(row.getClass(), name);
		if (field == null || "id".equals(name) || value == null) {
			return;
		}
		Class fieldType = field.getType();
		if (value instanceof String && fieldType != String.class) {
			if (((String) value).length() == 0) {
				return;
			}
			value = fieldType == int.class ? Integer.valueOf((String) value) : fieldType == long.class ? Long.valueOf((String) value)
					: Boolean.valueOf("1".equals(value) || "true".equals(value));
		}
		field.set(row, value);
	}
}
