/*
 * Two booth actions for the display screen. One fills the contacts app's insert form with the
 * booth's company name (also used as the company), phone and email. The other shows a toast with
 * the booth number and then each address line that has a value.
 */
package com.velnevio.tgavc2014;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.ContactsContract;
import android.widget.Toast;

import com.velnevio.tgavc2014.dataset.BoothData;
import com.velnevio.tgavc2014.menu.ContactActions;
import com.velnevio.tgavc2014.menu.Refreshable;
import com.velnevio.tgavc2014.util.BookmarkUtils;

/**
 * Adds the booth's company as a contact through the contacts app, and tells where the booth is.
 */
final class ContactListener implements ContactActions, Refreshable {

	private final BoothDisplayActivity activity;

	ContactListener(BoothDisplayActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void addContact() {
		BoothData booth = activity.aBooth;
		// The insert action with the raw-contact type opens the contacts app's prefilled
		// new-contact form; the user still confirms there before anything is saved.
		Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
		intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
		intent.putExtra(ContactsContract.Intents.Insert.NAME, booth.getCompanyName());
		intent.putExtra(ContactsContract.Intents.Insert.PHONE, booth.getCompanyTelephone());
		intent.putExtra(ContactsContract.Intents.Insert.EMAIL, booth.getCompanyEmail());
		intent.putExtra(ContactsContract.Intents.Insert.COMPANY, booth.getCompanyName());
		try {
			activity.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "No contacts app is installed.", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Shows the booth's number and address.
	 */
	@Override
	public final void showLocation() {
		BoothData booth = activity.aBooth;
		// Example: booth "12" whose only filled address line is address1 "Hall B" gives "Booth
		// 12", a newline, then "Hall B".
		StringBuilder where = new StringBuilder("Booth ").append(booth.getCompanyBoothNumber());
		for (String line : new String[] { booth.getCompanyAddress1(), booth.getCompanyAddress2(), booth.getCompanyAddress3() }) {
			if (BookmarkUtils.hasValue(line)) {
				where.append('\n').append(line);
			}
		}
		Toast.makeText(activity, where, Toast.LENGTH_LONG).show();
	}
}
