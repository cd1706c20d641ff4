/*
 * Inserts each element of the given iterable through the ORMLite Dao held by BannerDao; saveAll
 * runs it inside callBatchTasks so the inserts form one batch.
 */
package com.velnevio.tgavc2014.banners;

import java.sql.SQLException;
import java.util.concurrent.Callable;

final class BannerBatchTask implements Callable<Void> {
	final BannerDao bannerDao;
	final Iterable banners;
	BannerBatchTask(BannerDao bannerDao, Iterable bannerList) {
		this.bannerDao=bannerDao;
		this.banners = bannerList;
	}
	@Override
	public final Void call() throws SQLException {
		for (Object banner : banners) {
			bannerDao.dao.create(banner);
		}
		return null;
	}
}
