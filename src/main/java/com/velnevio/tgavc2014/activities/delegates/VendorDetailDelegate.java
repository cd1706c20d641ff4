/*
 * Builds an exhibitor's detail page from the booth in the intent, with the company as title, the
 * booth number as subtitle and the other fields in the body.
 */
package com.velnevio.tgavc2014.activities.delegates;

import android.os.Bundle;

import com.velnevio.tgavc2014.R;
import com.velnevio.tgavc2014.activities.DelegatedActivity;
import com.velnevio.tgavc2014.dataset.BoothData;

/**
 * An exhibitor ("boothData"): company, booth, description, address and contacts.
 */
public final class VendorDetailDelegate extends BaseActivityDelegate {

	public VendorDetailDelegate(DelegatedActivity activity) {
		super(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		BoothData booth = (BoothData) activity.getIntent().getSerializableExtra("boothData");
		// A null booth number gives an empty subtitle instead of "Booth null", and lines drops
		// empty fields from the body.
		show(R.layout.delegate_detail, booth.getCompanyName(), booth.getCompanyBoothNumber() == null ? ""
				: "Booth " + booth.getCompanyBoothNumber(),
				lines(booth.getCompanyDescriptionLong(), booth.getCompanyAddress1(), booth.getCompanyAddress2(),
						booth.getCompanyAddress3(), booth.getCompanyEmail(), booth.getCompanyTelephone(),
						booth.getCompanyWebsite()));
	}
}
