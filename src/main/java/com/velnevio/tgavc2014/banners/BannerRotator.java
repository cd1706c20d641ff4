/*
 * Shows banners in rotation. Each call queries the banners that match the conference's client ID,
 * event ID and the requested type, then shows one of them in an ImageView through Universal Image
 * Loader. It then advances a counter, so the next call shows the next banner. Any failure reaches
 * the caller as an SQLException.
 */
package com.velnevio.tgavc2014.banners;

import android.content.res.Configuration;
import android.view.View;
import android.widget.ImageView;

import com.velnevio.tgavc2014.dataset.Conference;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

public final class BannerRotator implements BannerDisplayer {
	
	/**
	 * Call counter kept across display calls on this instance; only its remainder by the result
	 * count is used.
	 */
	private int rotationIndex = 0;
	/**
	 * Shows the next banner of the given type, moving one banner further on each call.
	 * 
	 * @throws SQLException 
	 */
	@Override
	public final void display(View bannerImageView, Conference conf, String bannerType, int orientation) throws SQLException {
		HashMap<String,String> filterMap = new HashMap<String,String>();
		filterMap.put("appClientID", conf.getClientId());
		filterMap.put("appEventID", conf.getEventId());
		filterMap.put("bType", bannerType);
		
		
	BannerDao bannerDao = new BannerDao(bannerImageView.getContext());
	try {

		List<BannerData> banners = bannerDao.query(filterMap);
		int totalBannerCount = banners.size();
		// With 3 banners, calls 0, 1, 2 and 3 pick indexes 0, 1, 2 and 0. An empty result divides
		// by zero, and the catch below rethrows that as an SQLException.
		int currentBannerIndex = rotationIndex % totalBannerCount;
		if (orientation==Configuration.ORIENTATION_LANDSCAPE)
			ImageLoader.getInstance().displayImage(
				banners.get(currentBannerIndex).getLandURL(),
				(ImageView) bannerImageView,
				new DisplayImageOptions.Builder().cacheInMemory(true).build()
			);
		else
			ImageLoader.getInstance().displayImage(
				banners.get(currentBannerIndex).getPortURL(),
				(ImageView) bannerImageView,
				new DisplayImageOptions.Builder().cacheInMemory(true).build()
				);
			
		rotationIndex++;
	} catch (Exception e) {
		throw new SQLException(e);
	} finally {
		// Closes the helper whether or not the banner was shown.
		bannerDao.close();
	}
	}
	
	
}
