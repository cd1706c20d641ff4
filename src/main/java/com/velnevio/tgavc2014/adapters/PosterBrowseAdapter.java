package com.velnevio.tgavc2014.adapters;

import com.velnevio.tgavc2014.PosterSearchActivity;
import com.velnevio.tgavc2014.dataset.PosterData;
import com.velnevio.tgavc2014.posters.PosterAdapter;
import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Poster rows of a browse. Display mode 1 and 5 (one date) show the time alone, 3 (one track)
 * leaves out the track, 4 (by presenter) puts the presenter first.
 */
public final class PosterBrowseAdapter extends PosterAdapter {

	private final int displayMode;

	public PosterBrowseAdapter(PosterSearchActivity activity, List posters, Dao posterDao, ImageLoader imageLoader,
			boolean showThumbnails, boolean showTime, int displayMode, boolean showTrack) {
		super(activity, posters, posterDao, imageLoader, showThumbnails, showTime, showTrack && displayMode != 3, true);
		this.displayMode = displayMode;
	}

	@Override
	protected String detail(PosterData poster) {
		if (displayMode == 4) {
			return join(poster.getPosterPresenterName(), poster.getPosterNumber(), showTrack ? poster.getPosterTrack() : null);
		}
		return super.detail(poster);
	}

	@Override
	protected String time(PosterData poster) {
		if (showTime && (displayMode == 1 || displayMode == 5)) {
			return join(poster.getPosterTime());
		}
		return super.time(poster);
	}
}
