/*
 * Holds one poster row's views: the bookmark and thumbnail images, plus the detail, time and title
 * text.
 */
package com.velnevio.tgavc2014.posters;

import android.widget.ImageView;
import android.widget.TextView;

final class PosterViewHolder {
	public ImageView bookmarkView;
	public TextView detailView;
	public TextView timeView;
	public ImageView thumbView;
	public TextView titleView;
	
	PosterViewHolder() {
	}
}
