/*
 * Form screen whose sendInfo handler checks that name and email are filled in. It then builds the
 * request URL from the account credentials, the companyID extra and the form values, and fetches
 * it on a background thread. Success or failure is reported in a toast on the UI thread.
 */
package com.velnevio.tgavc2014;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.velnevio.tgavc2014.base.BaseDetailActivity;
import com.velnevio.tgavc2014.dataset.AccountDetails;
import com.velnevio.tgavc2014.sync.FeedSyncer;
import com.velnevio.tgavc2014.util.AppConstants;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Sends the user's name and email to an exhibitor (extra "companyID") through the event's server.
 */
public class SendExhibitorInfoActivity extends BaseDetailActivity {

	String companyID = null;
	EditText nameField = null;
	EditText emailField = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.send_exhibitor_info);
		companyID = getIntent().getStringExtra("companyID");
		nameField = (EditText) findViewById(R.id.send_info_name);
		emailField = (EditText) findViewById(R.id.send_info_email);
	}

	public void sendInfo(View v) {
		String name = nameField.getText().toString().trim();
		String email = emailField.getText().toString().trim();
		// Checked after trimming, so fields holding only spaces count as empty.
		if (name.length() == 0 || email.length() == 0) {
			Toast.makeText(this, "Please enter your name and email.", Toast.LENGTH_LONG).show();
			return;
		}
		AccountDetails account = getAccountDetails();
		// Each value is URL-encoded first, so reserved characters such as spaces or ampersands
		// cannot break the query; the format's placeholders take them in this order.
		final String url = String.format(AppConstants.SEND_INFO_URL, encode(account.getAccountEventID()),
				encode(account.getAccountClientID()), encode(account.getAccountID()), encode(account.getAccountKey()),
				encode(companyID), encode(name), encode(email));
		new Thread() {
			@Override
			public void run() {
				// The network fetch stays off the UI thread; success means the fetched content
				// equals the given reply string.
				final boolean sent = FeedSyncer.urlContentEquals(url, "SampleClient");
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(SendExhibitorInfoActivity.this, sent ? "Your information was sent."
								: "Your information could not be sent. Please try again.", Toast.LENGTH_LONG).show();
					}
				});
			}
		}.start();
	}

	private static String encode(String value) {
		try {
			// Null becomes an empty parameter. Java guarantees UTF-8 support, so the catch cannot
			// be reached in practice.
			return URLEncoder.encode(value == null ? "" : value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
