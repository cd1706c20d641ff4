/*
 * A menu item whose click fills a calendar insert intent from the builder's name and subtitle.
 * When a presentation is present it adds that presentation's start, end and room, and if no app
 * can take the intent it shows a toast.
 */
package com.velnevio.tgavc2014.menu.items;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.Toast;

import com.velnevio.tgavc2014.R;
import com.velnevio.tgavc2014.menu2.BaseMenuItem;

/**
 * Hands the item to the calendar app's new-event screen, titled with the builder's name and
 * described by its subtitle; a presentation adds its times and room.
 */
public final class CalendarMenuItem extends BaseMenuItem {

	@Override
	public final int getIconResource() {
		return R.drawable.menu2iconcalendar;
	}

	@Override
	public final View.OnClickListener createClickListener() {
		return new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
						.putExtra(CalendarContract.Events.TITLE, itemName())
						.putExtra(CalendarContract.Events.DESCRIPTION, itemSubtitle());
				if (presentation != null) {
					// Multiplying seconds by 1000L turns them into the milliseconds the calendar
					// extras expect, and makes the product a long.
					intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, presentation.getPresentationStartUNIX() * 1000L)
							.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, presentation.getPresentationEndUNIX() * 1000L)
							.putExtra(CalendarContract.Events.EVENT_LOCATION, presentation.getPresentationRoom());
				}
				try {
					// NEW_TASK lets the view's context start the activity even when it is not an
					// activity.
					v.getContext().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				} catch (ActivityNotFoundException e) {
					// With no app to handle ACTION_INSERT, the user gets a message and the app
					// does not crash.
					Toast.makeText(v.getContext(), "No calendar app was found.", Toast.LENGTH_LONG).show();
				}
			}
		};
	}
}
