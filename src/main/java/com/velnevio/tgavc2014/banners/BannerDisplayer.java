/*
 * Contract for showing a banner of a given type for a conference in a view, chosen by screen
 * orientation.
 */
package com.velnevio.tgavc2014.banners;

import android.view.View;

import com.velnevio.tgavc2014.dataset.Conference;

import java.sql.SQLException;

public interface BannerDisplayer {

	void display(View bannerImageView, Conference conf, String bannerType, int orientation) throws SQLException;

}
