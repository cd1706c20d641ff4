/*
 * Binds booths to recycled rows of a given layout and decides for each part of a row whether it
 * shows. Booth numbers show only when both booth flags allow them, the sponsor level only when a
 * subclass turns it on, and logos load through the image loader.
 */
package com.velnevio.tgavc2014.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.tgavc2014.BoothSearchActivity;
import com.velnevio.tgavc2014.R;
import com.velnevio.tgavc2014.dataset.BoothData;
import com.velnevio.tgavc2014.util.BookmarkUtils;
import com.velnevio.tgavc2014.util.ui.TextViewUtils;
import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of booths: the company name, the booth number when booths are shown, the logo unless
 * logos are hidden, and the sponsor level where a subclass shows it.
 */
public class BoothListAdapter extends ArrayAdapter<BoothData> {

	private final int layout;
	private final boolean showBoothNumbers;
	private final boolean hideLogos;
	private final ImageLoader imageLoader;
	/**
	 * False here, and SponsorListAdapter sets it true after this constructor returns.
	 */
	protected boolean showSponsorLevel = false;

	public BoothListAdapter(BoothSearchActivity activity, int layout, List results, Dao dao, int ordering,
			boolean showBoothNumbers, ImageLoader imageLoader, boolean showExBooths, boolean hideExLogos) {
		// A null result list becomes an empty one, so the list shows no rows instead of failing.
		super(activity, layout, results == null ? new ArrayList<BoothData>() : results);
		this.layout = layout;
		// Numbers show only when the booth-number setting and showExBooths are both true.
		this.showBoothNumbers = showBoothNumbers && showExBooths;
		this.hideLogos = hideExLogos;
		this.imageLoader = imageLoader;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused when one is offered, and the logo's visibility is set on both
		// branches below, so a reused row never keeps the last booth's logo state.
		View row = convertView != null ? convertView : LayoutInflater.from(getContext()).inflate(layout, parent, false);
		BoothData booth = getItem(position);
		((TextView) row.findViewById(R.id.company_name)).setText(booth.getCompanyName());
		TextViewUtils.setTextOrHide((TextView) row.findViewById(R.id.booth_number),
				showBoothNumbers ? booth.getCompanyBoothNumber() : null, "Booth " + booth.getCompanyBoothNumber(), View.GONE);
		TextViewUtils.setTextOrHide((TextView) row.findViewById(R.id.sponsor_level),
				showSponsorLevel ? booth.getSponsorLevel() : null, booth.getSponsorLevel(), View.GONE);
		ImageView logo = (ImageView) row.findViewById(R.id.logo);
		// The logo shows only when logos are not hidden and the booth has a raster logo value, and
		// the image then loads from getBitmapURL.
		if (!hideLogos && BookmarkUtils.hasValue(booth.getCompanyLogoRastor())) {
			logo.setVisibility(View.VISIBLE);
			imageLoader.displayImage(booth.getBitmapURL(), logo);
		} else {
			logo.setVisibility(View.GONE);
		}
		return row;
	}
}
