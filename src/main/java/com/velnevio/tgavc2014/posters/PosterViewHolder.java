package com.velnevio.tgavc2014.posters;

import android.widget.ImageView;
import android.widget.TextView;

final class PosterViewHolder {
	public ImageView imageView;
	public TextView detailView;
	public TextView timeView;
	public ImageView thumbView;
	public TextView titleView;
	
	private PosterViewHolder() {
	}

	// lets the adapter in this package create a holder
	PosterViewHolder(byte unused) {
		this();
	}
}
