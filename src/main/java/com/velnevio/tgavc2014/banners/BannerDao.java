package com.velnevio.tgavc2014.banners;

import android.content.Context;

import com.velnevio.tgavc2014.db.DatabaseHelper;
import com.velnevio.tgavc2014.db.source.DataSource;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public final class BannerDao implements DataSource {

	private DatabaseHelper helper = null;
	Dao dao = null;
	
	@Override
	public final Object getById(String databaseId) throws SQLException {
		return (BannerData) dao.queryForId(Integer.valueOf(databaseId));
	}
	
	/**
	 * Simple constructor.
	 * 
	 * @param context An instance of a {@link Context} object.
	 */
	public BannerDao(Context context) {
		helper = DatabaseHelper.getInstance(context);
		dao = helper.getBannerDao();
	}
	public final void saveAll(Iterable bannerList) throws SQLException {
		try {
			dao.callBatchTasks(new BannerBatchTask(this, bannerList));
		} catch (Exception e) {
			throw new SQLException(e);
		}
		
	}
	
	/**
	 * Get the banners whose columns match every entry of the filter map.
	 * 
	 * @param filterMap Column names mapped to the required values.
	 * @return {@link BannerData}
	 * @throws SQLException
	 */
	public final List<BannerData> query(HashMap<String, String> filterMap) throws SQLException {
		QueryBuilder<BannerData, Integer> qb = dao.queryBuilder();
		Where where = qb.where();
		where.isNotNull("id");
		for (String key : filterMap.keySet()) {
			where.and().eq(key, filterMap.get(key));
		}
		PreparedQuery<BannerData> pq = qb.prepare();
		return (List<BannerData>) dao.query(pq);
	}
	
	public final void deleteAll() throws SQLException {
			dao.deleteBuilder().delete();
	}
	
	/**
	 * Clean up the database connections
	 */
	@Override
	public final void close() {
		helper.close();
	}
	
}
