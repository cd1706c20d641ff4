/*
 * Shows the details of one presentation passed in the intent: slide thumbnail, track, session,
 * title, presenters, abstract, date and time, room, and a footer of action buttons. onCreate fills
 * these views. It builds the presenter list from a raw join and writes it back into the stored
 * row, and starts PlayerService when the presentation has audio. onPause stops that service only
 * when the activity is finishing. onResume updates the slide count and shows a sync button when
 * manual sync is on and any rating row is unsynced. It also reloads the row and rebuilds the
 * footer buttons from its comma-separated list.
 */
package com.velnevio.tgavc2014;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.velnevio.tgavc2014.base.BaseDetailActivity;
import com.velnevio.tgavc2014.dataset.PresentationData;
import com.velnevio.tgavc2014.imageloader.ProgressBarImageListener;
import com.velnevio.tgavc2014.labels.LabelLookup;
import com.velnevio.tgavc2014.menu.MenuFactory;
import com.velnevio.tgavc2014.menu2.MenuItemBuilder;
import com.velnevio.tgavc2014.service.PlayerService;
import com.velnevio.tgavc2014.sync.FeedSyncer;
import com.velnevio.tgavc2014.util.AppConstants;
import com.velnevio.tgavc2014.util.BookmarkUtils;
import com.velnevio.tgavc2014.util.ui.TextViewUtils;
import com.velnevio.tgavc2014.util.ui.WebViewUtils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.sql.SQLException;
import java.util.List;

public class PresentationDisplayActivity extends BaseDetailActivity {

	PresentationData presentationData = null;

	TextView slideCountView = null;
	
	TextView syncButton = null;
	/**
	 * Rating rows with synced "0", as found by the last onResume query in manual sync mode.
	 */
	List unsyncedList = null;
	
	ImageView slidesView;
	TextView presenterView = null;
	String presenters = null;

	/**
	 * Set only when hasAudio was true in onCreate; onPause checks hasAudio again before stopping
	 * the service.
	 */
	Intent playerIntent = null;
	
	LabelLookup labels = null;
	Dao presentationDao = null;

	/**
	 * Initialized during construction; attached to the sync button in onResume.
	 */
	private View.OnClickListener syncClickListener = new PresentationSyncClickListener(this);

	/**
	 * Sends the bookmark state of the presentation to the server and saves the
	 * presentation, marking it unsynced when the request fails.
	 */
	static void pushFavoriteState(PresentationDisplayActivity activity) {
		// The URL is filled with the account key, event ID, account ID, presentation ID, bookmark
		// flag and the current time in whole seconds (12345 ms becomes 12). When the content check
		// fails, the row is flagged unsynced.
		if (!FeedSyncer.urlContentEquals(String.format(AppConstants.FAV_PUSH_URL,
				activity.getAccountDetails().getAccountKey(), activity.getAccountDetails().getAccountEventID(), activity.getAccountDetails().getAccountID(),
				activity.presentationData.getPresentationID(), activity.presentationData.getBookmarked(),
				System.currentTimeMillis() / 1000L), "SampleClient")) {
			activity.presentationData.setSynced("0");
		}
		try {
			// The row is saved whether or not the push succeeded, so the bookmark state is always
			// kept locally.
			activity.presentationDao.update(activity.presentationData);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Puts up the view, loads the slide thumbnail and fills in the
	 * presentation details
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		presentationDao = databaseManager.getPresentationDao();
		// Labels are looked up by number below; the numbers are used as they stand.
		labels = new LabelLookup(getAccountDetails().getLabels());
		
		// Set the view to be displayed
		setContentView(R.layout.presentation_display);

		presentationData = (PresentationData) getIntent().getSerializableExtra(
				"presentationData");

		slidesView = (ImageView) findViewById(R.id.img_slides);

		// Thumbnail options: clear the view before loading, and cache on disk and in memory.
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.resetViewBeforeLoading().cacheOnDisc().cacheInMemory().build();

		// The progress bar starts hidden and is handed to the image listener; a layout without one
		// passes null.
		ProgressBar pb = (ProgressBar) findViewById(R.id.progressBar);
		if (pb != null)
			pb.setVisibility(View.GONE);

		// With no slide count, a bundled drawable is shown unscaled; otherwise the first slide's
		// thumbnail is loaded.
		if (BookmarkUtils.isEmpty(presentationData.getPresentationSlidesCount())) {
			imageLoader.displayImage("drawable://" + R.drawable.no_slides, slidesView, new DisplayImageOptions.Builder().imageScaleType(ImageScaleType.NONE).build());
		} else {
			imageLoader.displayImage(presentationData.getThumbnailURL("1"), slidesView, options,
					new ProgressBarImageListener(pb));
		}

		// View.GONE is the visibility applied when the track name is empty.
		TextViewUtils.setTextOrHide((TextView) findViewById(R.id.track_tv), presentationData.getTrackName(), labels.get(19) + ": " + presentationData.getTrackName(), View.GONE);

		TextView sessionView = ((TextView) this.findViewById(R.id.session_tv));
		// The session line is set only when label 18 has a value, the session name differs from
		// the compared literal, and it is not the same as the title; otherwise the view keeps its
		// layout default.
		if (BookmarkUtils.hasValue(labels.get(18))
				&& !"NoNoNoDataDataData".equals(presentationData.getSessionName())
				&& !presentationData.getPresentationTitle().equals(
						presentationData.getSessionName())) {
			TextViewUtils.setTextOrHide(sessionView, presentationData.getSessionName(), labels.get(18) + ": "
					+ presentationData.getSessionName(), View.GONE);
		}

		((TextView) this.findViewById(R.id.title)).setText(Html.fromHtml(presentationData
				.getPresentationTitle()));

		presenterView = (TextView) this.findViewById(R.id.presenter);
		
		loadPresenters();

		WebView desc = (WebView) this.findViewById(R.id.about_presentation);

		// Abstract text size is 24 on large and extra-large screens and 12 otherwise; an empty
		// abstract hides the web view.
		if (BookmarkUtils.hasValue(presentationData.getPresentationAbstractText())) {
			int size = 24;
			if (getResources().getBoolean(R.bool.islarge) || getResources().getBoolean(R.bool.isxl)) {
				size = 24;
			} else {
				size = 12;
			}
			WebViewUtils.loadHtml(desc, presentationData.getPresentationAbstractText(), size);
		} else {
			desc.setVisibility(View.GONE);
		}

		TextView date = (TextView) this.findViewById(R.id.date);
		TextView time = (TextView) this.findViewById(R.id.time);
		// When timeDisplay is true, the time view is hidden and the date view shows the length
		// instead of the date.
		if (presentationData.timeDisplay()) {
			time.setVisibility(View.GONE);
			date.setText(presentationData.getTimeLength());
		} else {
			date.setText(presentationData.getPresentationDate());
			time.setText(presentationData.getPresentationTimeStart() + " - " + presentationData.getPresentationTimeEnd());
		}

		// The room is skipped when it is null, the text "null", or empty.
		if (presentationData.getPresentationRoom() != null && !presentationData.getPresentationRoom().equals("null") && !presentationData.getPresentationRoom().equals("")) {
			((TextView) findViewById(R.id.location)).setText("Room: " + presentationData.getPresentationRoom());
		}
		
		// start audio playback when the presentation has audio
		if (presentationData.hasAudio(getAccountDetails())) {
			// The intent is kept in a field so onPause can stop the same service.
			playerIntent = new Intent(this, PlayerService.class);
			playerIntent.putExtra("presentationData", presentationData);
			startService(playerIntent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		slideCountView = (TextView) this.findViewById(R.id.slide_count);

		// The same empty check as the thumbnail: no count shows label 22, and a count of 5 shows
		// "5 slides".
		if (BookmarkUtils.isEmpty(presentationData.getPresentationSlidesCount())) {
			slideCountView.setText(labels.get(22));
		} else {
			slideCountView.setText(presentationData.getPresentationSlidesCount() + " slides");
		}
		
		 // If we're manually syncing, check some things
	    if (getAccountDetails().isManualSyncPref()) {
	    	// Check database for unsynced data
			try {
				// Looks up rating rows whose synced column is "0".
				Dao ratingDao = databaseManager.getRatingDao();
				QueryBuilder rQb = ratingDao.queryBuilder();
				rQb.where().eq("synced", "0");
				unsyncedList = ratingDao.query(rQb.prepare());
			} catch (SQLException e) {
			}
			
			// If there's unsynced data, show the sync button
			if (unsyncedList != null && unsyncedList.size() > 0) {
				// The button is shown only for a non-empty list; a failed query leaves
				// unsyncedList as it was before.
				syncButton = (TextView) findViewById(R.id.sync_button);
				syncButton.setVisibility(View.VISIBLE);
				syncButton.setOnClickListener(syncClickListener);
			} else {
				syncButton = (TextView) findViewById(R.id.sync_button);
				syncButton.setVisibility(View.GONE);
			}
			
		}
		
		// This local variable hides the field; refresh errors are ignored, so the intent's copy is
		// used on failure.
		Dao presentationDao = databaseManager.getPresentationDao();
		try {
			presentationDao.refresh(presentationData);
		} catch (SQLException e) {
			
		}

		// Footer buttons are rebuilt only when the button list has a value; otherwise any existing
		// footer is left as it is.
		if (BookmarkUtils.hasValue(presentationData.getButtons())) {
			buildFooterIcons();
		}

	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// isFinishing is false for a pause without leaving, such as a configuration change, so the
		// audio keeps playing then.
		if (isFinishing() && presentationData.hasAudio(getAccountDetails())) {
			stopService(playerIntent);
		}
		// Stops pending image loads whenever the screen pauses.
		imageLoader.stop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
	private void loadPresenters() {
		
		try {
			// The three placeholders are bound in order to the presentation, client and event IDs;
			// each row is full name, organization and presenter ID, in schedule order.
			List<String[]> presenterRows = databaseManager.getPresenterDao()
					.queryRaw("select distinct PresenterFullName, presenterOrganization, PresenterID from PresenterData, ScheduleData where scheduleData.SchedulePresentationID=?"
							+ " and scheduleData.SchedulePresenterID = presenterData.PresenterID "
							+ " and PresenterData.appClientID = ?"
							+ " and PresenterData.appEventID = ?"
							+ " order by ScheduleData.schedulePresenterOrder",
							String.valueOf(presentationData.getPresentationID()),
							String.valueOf(getAccountDetails().getAppClientID()),
							String.valueOf(getAccountDetails().getAppEventID()))
					.getResults();

			// Reset so presenters are not appended twice.
			presenters = "";

			for (String[] row : presenterRows) {
				// A row of name "A" and organization "Org" adds "A, Org<br/>"; an empty
				// organization adds "A<br/>".
				if (!row[1].equals("")) {
					/*
					 * Presenter has an organization
					 */
					appendPresenterWithOrg(row);
				} else {
					/*
					 * Presenter has no organization
					 */
					appendPresenter(row);
				}
				

			}

			// trim removes only surrounding whitespace, so a trailing <br/> is kept in the HTML.
			presenterView.setText(Html.fromHtml(presenters.trim()));
			
			Dao presentationDao = databaseManager.getPresentationDao();
			// The row is refreshed before the presenters are set, so the update writes the stored
			// values for every other column.
			presentationDao.refresh(presentationData);
			presentationData.setPresenters(presenters.trim());
			presentationDao.update(presentationData);
			
		} catch (SQLException e) {
			e.printStackTrace();
		}	
	}

	/**
	 * Starts the favorite sync task for the current presentation.
	 */
	@Override
	public final void startFavoriteSync() {
		// Sync parameters are the account, event and client IDs, the presentation ID and three
		// empty values.
		new FavoriteSyncTask(this).execute(new CharSequence[] {AppConstants.buildSyncParams(getAccountDetails().getAccountID(), getAccountDetails().getAccountEventID(), getAccountDetails().getAccountClientID(), presentationData.getPresentationID(), "", "", "")});
	}
	
	
	@Override
	public final boolean hasBottomBar() {
		return false;
	}
	
	@Override
	protected final Handler createHandler() {
		return new PresentationSyncHandler(this);
	}

	@Override
	protected final String getShareUrl() {
		return presentationData.getBitly();
	}

	
	private void appendPresenterWithOrg(String[] row) {
		presenters = presenters + row[0] + ", " + row[1] + "<br/>";
	}
	
	private void appendPresenter(String[] row) {
		presenters = presenters + row[0] + "<br/>";
	}

	/**
	 * This code checks the buttons to be added to the footer menu, builds them
	 * and wires them up
	 */
	private void buildFooterIcons() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.footer_icons);
		// Cleared first, so repeated resumes do not duplicate buttons.
		layout.removeAllViews();

		String buttonOrder = presentationData.getButtons();
		// Each comma-separated token becomes one footer view in the same order; "a,b" gives two
		// views.
		String[] buttons = buttonOrder.split(",");
				
		PresentationMenuHandler handler = new PresentationMenuHandler(this);
		
		MenuItemBuilder builder = new MenuItemBuilder(this)
			.setHandler(handler)
			.setPresentation(presentationData)
			.setConference(getConference())
		    .setShareable(presentationData);

		for (String type : buttons) {
			layout.addView(MenuFactory.getInstance().createView(type, builder));
		}
	}

}
