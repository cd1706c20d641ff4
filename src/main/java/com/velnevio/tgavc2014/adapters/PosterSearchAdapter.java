package com.velnevio.tgavc2014.adapters;

import com.velnevio.tgavc2014.PosterSearchActivity;
import com.velnevio.tgavc2014.posters.PosterAdapter;
import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Poster rows of a search: number, presenter and track under the title, then date and time.
 */
public final class PosterSearchAdapter extends PosterAdapter {

	public PosterSearchAdapter(PosterSearchActivity activity, List posters, Dao posterDao, ImageLoader imageLoader,
			boolean showThumbnails, boolean showTime, boolean showTrack, boolean showNumber) {
		super(activity, posters, posterDao, imageLoader, showThumbnails, showTime, showTrack, showNumber);
	}
}
