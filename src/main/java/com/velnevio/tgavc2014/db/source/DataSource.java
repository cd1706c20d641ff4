package com.velnevio.tgavc2014.db.source;

import java.sql.SQLException;

/**
 * A store of rows that can be read by id and closed when done.
 */
public interface DataSource {
	public Object getById(String databaseId) throws SQLException;
	public void close();
}
