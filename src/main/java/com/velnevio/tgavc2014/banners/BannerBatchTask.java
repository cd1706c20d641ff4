package com.velnevio.tgavc2014.banners;

import java.sql.SQLException;
import java.util.concurrent.Callable;

final class BannerBatchTask implements Callable<Void> {
	final BannerDao outer;
	final Iterable banners;
	BannerBatchTask(BannerDao bannerDao, Iterable bannerList) {
		this.outer=bannerDao;
		this.banners = bannerList;
	}
	@Override
	public final Void call() throws SQLException {
		for (Object presentation : banners) {
			outer.dao.create(presentation);
		}
		return null;
	}
}
