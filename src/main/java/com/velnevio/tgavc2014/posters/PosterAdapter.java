/*
 * Binds a list of PosterData to poster_row views, reusing recycled rows through a tagged view
 * holder. Flags fixed at construction decide whether thumbnails, date and time, track and poster
 * number show. Each row's bookmark icon is loaded through the image loader and gets a
 * BookmarkListener bound to this adapter and that poster. The static bookmarkToggle builds the
 * same listener for a poster shown outside any list.
 */
package com.velnevio.tgavc2014.posters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.tgavc2014.EventScribeApplication;
import com.velnevio.tgavc2014.R;
import com.velnevio.tgavc2014.dataset.AccountDetails;
import com.velnevio.tgavc2014.dataset.PosterData;
import com.velnevio.tgavc2014.imageloader.DisplayOptions;
import com.velnevio.tgavc2014.util.BookmarkUtils;
import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * Rows of posters: thumbnail, title, a detail line (number, presenter, track), the date and time,
 * and a bookmark toggle.
 */
public class PosterAdapter extends BaseAdapter {

	final Activity activity;
	/**
	 * May be null, as in bookmarkToggle; getCount then reports zero rows.
	 */
	final List posters;
	final Dao posterDao;
	final ImageLoader imageLoader;
	final DisplayImageOptions displayOptions = DisplayOptions.createDefaultOptions();
	final AccountDetails accountDetails = EventScribeApplication.getAccountDetails();
	protected final boolean showThumbnails;
	protected final boolean showTime;
	protected final boolean showTrack;
	protected final boolean showNumber;

	public PosterAdapter(Activity activity, List posters, Dao posterDao, ImageLoader imageLoader,
			boolean showThumbnails, boolean showTime, boolean showTrack, boolean showNumber) {
		this.activity = activity;
		this.posters = posters;
		this.posterDao = posterDao;
		this.imageLoader = imageLoader;
		this.showThumbnails = showThumbnails;
		this.showTime = showTime;
		this.showTrack = showTrack;
		this.showNumber = showNumber;
	}

	/**
	 * The bookmark toggle of a poster shown without a list; its host is an adapter of no rows.
	 */
	public static View.OnClickListener bookmarkToggle(Activity activity, Dao posterDao, PosterData poster) {
		return new BookmarkListener(new PosterAdapter(activity, null, posterDao, ImageLoader.getInstance(), false,
				false, false, false), poster);
	}

	@Override
	public int getCount() {
		return posters == null ? 0 : posters.size();
	}

	@Override
	public Object getItem(int position) {
		return posters.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids follow list order, not posters.
		return position;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		PosterViewHolder holder;
		// Inflating with attachToRoot false lets the list attach the row. A recycled row reuses
		// its tagged holder, so findViewById runs once per row view.
		if (row == null) {
			row = activity.getLayoutInflater().inflate(R.layout.poster_row, parent, false);
			holder = new PosterViewHolder();
			holder.bookmarkView = (ImageView) row.findViewById(R.id.poster_bookmark);
			holder.thumbView = (ImageView) row.findViewById(R.id.poster_thumb);
			holder.titleView = (TextView) row.findViewById(R.id.poster_title);
			holder.detailView = (TextView) row.findViewById(R.id.poster_detail);
			holder.timeView = (TextView) row.findViewById(R.id.poster_time);
			row.setTag(holder);
		} else {
			holder = (PosterViewHolder) row.getTag();
		}
		PosterData poster = (PosterData) getItem(position);
		holder.titleView.setText(poster.getPosterTitle());
		holder.detailView.setText(detail(poster));
		String time = time(poster);
		holder.timeView.setText(time);
		// A recycled row may have had its time hidden, so visibility is set on every bind. The
		// time is empty when showTime is off or both date and time are blank.
		holder.timeView.setVisibility(time.length() > 0 ? View.VISIBLE : View.GONE);
		if (showThumbnails) {
			imageLoader.displayImage(poster.getThumbnailURL(), holder.thumbView, displayOptions);
		} else {
			// showTimes are fixed per adapter, so every row takes the same branch and a hidden
			// thumbnail never needs showing again.
			holder.thumbView.setVisibility(View.GONE);
		}
		int mark = BookmarkUtils.isTrue(poster.getBookmarked()) ? R.drawable.over_notedmarked : R.drawable.over_bookmark;
		imageLoader.displayImage("drawable://" + mark, holder.bookmarkView, displayOptions);
		// A new listener on every bind, so a recycled row's toggle acts on the poster it now
		// shows.
		holder.bookmarkView.setOnClickListener(new BookmarkListener(this, poster));
		return row;
	}

	protected String detail(PosterData poster) {
		// For example, with showNumber on, number "12", presenter "A. Lee" and showTrack off, this
		// gives "12, A. Lee".
		return join(showNumber ? poster.getPosterNumber() : null, poster.getPosterPresenterName(),
				showTrack ? poster.getPosterTrack() : null);
	}

	protected String time(PosterData poster) {
		return showTime ? join(poster.getPosterDate(), poster.getPosterTime()) : "";
	}

	/**
	 * The values that are not empty, separated by commas.
	 */
	protected static String join(String... values) {
		StringBuilder text = new StringBuilder();
		for (String value : values) {
			if (BookmarkUtils.hasValue(value)) {
				// A separator goes only before a later value. Values "12", "  ", null and "Lab"
				// give "12, Lab", because hasValue trims before testing.
				text.append(text.length() > 0 ? ", " : "").append(value);
			}
		}
		return text.toString();
	}
}
