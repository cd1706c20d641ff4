/*
 * Stores the user's choice of how favourites go to the calendar, then leaves for the start screen.
 * Each button writes its option into the user settings (0 none, 1 calendar, 2 calendar with
 * alarm), saves the settings, syncs the calendar and starts the next screen.
 */
package com.velnevio.tgavc2014;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.tgavc2014.base.BaseDetailActivity;
import com.velnevio.tgavc2014.db.DatabaseHelper;
import com.velnevio.tgavc2014.util.BookmarkUtils;
import com.velnevio.tgavc2014.util.DeviceUtils;
import com.velnevio.tgavc2014.util.MenuActions;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

/**
 * Provides the 3 options of None, Calendar, Calendar + alarm
 * for adding favorites to calendar.
 */
public class CalendarFavsSelectionActivity extends BaseDetailActivity {
		

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.calendar_favs_selection);

		
		// Instructions from the config, when present, replace the layout's description text.
		String instructions = EventScribeApplication.getConfigInfo().getCalenderInstructions();
		if(BookmarkUtils
				.hasValue(instructions))
		{
			TextView tv = (TextView) findViewById(R.id.calendar_desc);
			tv.setText(instructions);
			
		}
		
		// LinearLayout dividers need Honeycomb or later, which is why the call is guarded and the
		// NewApi lint warning is suppressed.
		if (DeviceUtils.isHoneycombOrLater())
        {
			((LinearLayout)findViewById(R.id.button_holder)).setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
			((LinearLayout)findViewById(R.id.button_holder)).setDividerDrawable(getResources().getDrawable(R.drawable.separator));
        }
	}
	
	public void noFavsBtnPressed(View v) {
		getUserSettings().setCalendarFavsOption(0);
		saveCalendarFavsOption();
		finishWithCalendarChoice();
	}

	public void addFavsCalendarBtnPressed(View v) {
		getUserSettings().setCalendarFavsOption(1);
		saveCalendarFavsOption();
		finishWithCalendarChoice();
	}
	
	public void addFavsCalendarAlarmBtnPressed(View v) {
		getUserSettings().setCalendarFavsOption(2);
		saveCalendarFavsOption();
		finishWithCalendarChoice();
	}
	
	private void saveCalendarFavsOption() {
		DatabaseHelper helper = DatabaseHelper
				.getHelper(this);
		Dao settingsDao = helper.getUserSettingsDao();
        try {
            // The option-set flag is raised before the update so both values go out in the same
            // row update; the helper is closed whether or not the update works.
            getUserSettings().setCalendarOptionSet(true);
            settingsDao.update(getUserSettings());
		} catch (SQLException e) {
			// A failed save only shows a toast, and the button handlers still go on to sync and
			// leave.
			Toast.makeText(this, "There was an issue saving your option to the database.", Toast.LENGTH_LONG).show();
		}
        helper.close();
	}
	
	private void finishWithCalendarChoice() {
		MenuActions.syncCalendar(
				getApplicationContext(), -1,
				getConference());
		startActivity(BookmarkUtils
				.createStartIntent(this, getAccountDetails(), getUserSettings()));
		// Finishing removes this screen, so pressing back from the start screen does not return to
		// the choice.
		finish();
	}

	@Override
	public final boolean hasTitleBar() {
		return false;
	}

}
