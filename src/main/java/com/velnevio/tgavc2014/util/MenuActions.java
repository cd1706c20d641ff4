/*
 * Static helpers that turn menu, footer and list actions into intents. Screens inside the app
 * start through start, which adds FLAG_ACTIVITY_NEW_TASK so any Context works. Several items open
 * DelegatedActivity with a numeric delegate id, and many sections open the event's web pages
 * through AppConstants.buildSectionUrl and openUri. download runs a Downloads callback on a new
 * thread to fetch slides or posters into the image loader's disc cache. syncCalendar rewrites the
 * app's calendar events from the favourite presentations.
 */
package com.velnevio.tgavc2014.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.CalendarContract;
import android.widget.Toast;

import com.velnevio.tgavc2014.AboutActivity;
import com.velnevio.tgavc2014.BoothDisplayActivity;
import com.velnevio.tgavc2014.BoothSearchActivity;
import com.velnevio.tgavc2014.CalendarFavsSelectionActivity;
import com.velnevio.tgavc2014.EventScribeApplication;
import com.velnevio.tgavc2014.HomeActivity;
import com.velnevio.tgavc2014.MessagesActivity;
import com.velnevio.tgavc2014.NotesActivity;
import com.velnevio.tgavc2014.PosterShowActivity;
import com.velnevio.tgavc2014.PresentationDisplayActivity;
import com.velnevio.tgavc2014.SlidesActivity;
import com.velnevio.tgavc2014.activities.DelegatedActivity;
import com.velnevio.tgavc2014.base.BaseEventActivity;
import com.velnevio.tgavc2014.dataset.AccountDetails;
import com.velnevio.tgavc2014.dataset.BoothData;
import com.velnevio.tgavc2014.dataset.Conference;
import com.velnevio.tgavc2014.dataset.PosterData;
import com.velnevio.tgavc2014.dataset.PresentationData;
import com.velnevio.tgavc2014.db.DatabaseHelper;
import com.velnevio.tgavc2014.interfaces.IPresenter;
import com.velnevio.tgavc2014.interfaces.IShareable;
import com.velnevio.tgavc2014.sync.FeedSyncer;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.SelectArg;
import com.nostra13.universalimageloader.cache.disc.DiscCacheAware;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * What the menus, footer icons, banners and lists open: the app's screens, the event's web pages
 * and other apps.
 */
public final class MenuActions {

	/** Request code of the barcode scanner, handled by ActivityResultHandler. */
	public static final int SCAN_REQUEST = 0x5c;

	private MenuActions() {
	}

	/**
	 * Every launch goes through here. The flag is needed when context is not an Activity, such as
	 * the application context.
	 */
	private static void start(Context context, Intent intent) {
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * The id goes under activityDelegateExtraId for DelegatedActivity to read. The ids used in
	 * this class are 1, 3, 4 and 5.
	 */
	private static Intent delegate(Context context, int delegateId, String key, Serializable item) {
		Intent intent = new Intent(context, DelegatedActivity.class);
		intent.putExtra("activityDelegateExtraId", delegateId);
		intent.putExtra(key, item);
		return intent;
	}

	/**
	 * When no app can handle the URI, the user gets a toast instead of a crash.
	 */
	public static void openUri(Context context, Uri uri) {
		try {
			start(context, new Intent(Intent.ACTION_VIEW, uri));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "No app can open " + uri, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Opens the event's web page of a section, for this account.
	 */
	private static void openEventPage(Context context, String section) {
		// Uses the current account from EventScribeApplication. For example, section "maps" gives
		// SECTION_URL with Section=maps.
		openUri(context, Uri.parse(AppConstants.buildSectionUrl(EventScribeApplication.getAccountDetails(), section)));
	}

	/**
	 * The section number becomes the page name, so 7 gives Section=7.
	 */
	public static void openSection(Context context, int section, Object first, Object second) {
		openEventPage(context, String.valueOf(section));
	}

	public static void openScreen(Context context, int screen, boolean replace) {
		openEventPage(context, String.valueOf(screen));
	}

	/**
	 * For example, section 2 opens the page "ataglance2".
	 */
	public static void showAtAGlance(Context context, int section, Object first, Object second) {
		openEventPage(context, "ataglance" + section);
	}

	public static void openMaps(Context context) {
		openEventPage(context, "maps");
	}

	public static void openPhotos(Context context) {
		openEventPage(context, "photos");
	}

	public static void openScavengerHunt(Context context) {
		openEventPage(context, "tasks");
	}

	public static void goHome(Context context) {
		// CLEAR_TOP with NEW_TASK brings back an existing home screen and closes the screens above
		// it, instead of stacking a new one.
		start(context, new Intent(context, HomeActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

	public static void openAboutApp(Context context) {
		start(context, new Intent(context, AboutActivity.class));
	}

	public static void openMessages(Context context) {
		start(context, new Intent(context, MessagesActivity.class));
	}

	public static void openAlerts(Context context) {
		// Alerts and messages share one screen.
		openMessages(context);
	}

	public static void openSettings(Context context, int section) {
		start(context, new Intent(context, CalendarFavsSelectionActivity.class));
	}

	public static void openSponsors(Context context) {
		start(context, new Intent(context, BoothSearchActivity.class).putExtra("isSponsors", true));
	}

	/**
	 * The banner advertises the event's sponsors.
	 */
	public static void handleBannerClick(BaseEventActivity activity) {
		openSponsors(activity);
	}

	public static void rateApp(Context context, String packageName) {
		openUri(context, Uri.parse("market://details?id=" + packageName));
	}

	public static void share(Context context, IShareable shareable) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, shareable.getShareSubject());
		intent.putExtra(Intent.EXTRA_TEXT, shareable.getShareText());
		// The chooser's title is the share subject, and start adds NEW_TASK to the chooser intent.
		start(context, Intent.createChooser(intent, shareable.getShareSubject()));
	}

	/**
	 * Asks the barcode scanner app for a code; the result comes back through
	 * ActivityResultHandler.
	 */
	public static void scanQR(Activity activity) {
		try {
			// Needs an installed app that answers this action. Its result comes back to the
			// activity's onActivityResult under SCAN_REQUEST.
			activity.startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), SCAN_REQUEST);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "Please install a barcode scanner to scan codes.", Toast.LENGTH_LONG).show();
		}
	}

	public static void showBooth(Context context, BoothData booth) {
		start(context, new Intent(context, BoothDisplayActivity.class).putExtra("boothData", booth));
	}

	public static void showPresentation(Context context, PresentationData presentation) {
		start(context, new Intent(context, PresentationDisplayActivity.class).putExtra("presentationData", presentation));
	}

	public static void showPoster(Context context, PosterData poster) {
		// Opens delegate id 5 with the poster under posterData; openPoster instead opens
		// PosterShowActivity directly.
		start(context, delegate(context, 5, "posterData", poster));
	}

	public static void openPoster(Context context, PosterData poster) {
		start(context, new Intent(context, PosterShowActivity.class).putExtra("posterData", poster));
	}

	/**
	 * Opens a presenter: an awardee's details when the presenter holds an award, else the
	 * presenter's details with what they present.
	 */
	public static void showPresenter(Context context, IPresenter presenter, boolean posterPresenter) {
		// Uses id 3 when getPresenterAward has text (a blank award counts as none), otherwise 4.
		// The presenter is cast to Serializable, so every IPresenter passed here must be one, or
		// the cast throws.
		Intent intent = delegate(context, BookmarkUtils.hasValue(presenter.getPresenterAward()) ? 3 : 4,
				"presenter", (Serializable) presenter);
		start(context, intent.putExtra("posterPresenter", posterPresenter));
	}

	public static void showPresentationPresenters(Context context, PresentationData presentation) {
		// Both this and showPosterPresenters use id 1; they differ only in the extra key,
		// presentationData or posterData.
		start(context, delegate(context, 1, "presentationData", presentation));
	}

	public static void showPosterPresenters(Context context, PosterData poster, boolean posterPresenter) {
		start(context, delegate(context, 1, "posterData", poster));
	}

	public static void openBoothNotes(Context context, BoothData booth) {
		// NotesActivity gets item type, id and title. Mode 1 of openPresentationSlides sends the
		// same three keys with the type "presentation".
		start(context, new Intent(context, NotesActivity.class).putExtra("itemType", "booth")
				.putExtra("itemID", booth.getBoothID()).putExtra("title", booth.getCompanyName()));
	}

	/**
	 * Mode 0 shows the presentation's slides, mode 1 the user's notes on it.
	 */
	public static void openPresentationSlides(Context context, PresentationData presentation, Context appContext,
			SharedPreferences preferences, int mode, Conference conference) {
		// Any mode other than 0 opens the notes.
		if (mode == 0) {
			start(context, new Intent(context, SlidesActivity.class).putExtra("presentationData", presentation));
		} else {
			start(context, new Intent(context, NotesActivity.class).putExtra("itemType", "presentation")
					.putExtra("itemID", presentation.getPresentationID()).putExtra("title", presentation.getPresentationTitle()));
		}
	}

	public static void openPresentationDownloads(final Context context) {
		download(context, "Slides", new Downloads() {
			@Override
			public List<String> urls(DatabaseHelper helper, AccountDetails account) throws Exception {
				List<String> urls = new ArrayList<String>();
				// Slides are numbered from 1 through getSlidesCount. A presentation with 3 slides
				// gives URLs whose last argument is "1", "2" and "3", in the configured slide
				// format.
				String format = EventScribeApplication.getConfigInfo().getSlideFmt();
				// Covers every presentation of the account's client and event, not only
				// favourites.
				for (Object row : rowsOf(helper.getPresentationDao(), account)) {
					PresentationData presentation = (PresentationData) row;
					for (int i = 1; i <= presentation.getSlidesCount(); i++) {
						urls.add(presentation.getFilenameURL(account, null, format, "" + i));
					}
				}
				return urls;
			}
		});
	}

	public static void openPosterDownloads(final Context context) {
		download(context, "Posters", new Downloads() {
			@Override
			public List<String> urls(DatabaseHelper helper, AccountDetails account) throws Exception {
				List<String> urls = new ArrayList<String>();
				// One image per poster, at the size given by the poster_size string resource.
				String size = context.getString(com.velnevio.tgavc2014.R.string.poster_size);
				for (Object row : rowsOf(helper.getPosterDao(), account)) {
					urls.add(((PosterData) row).getFilenameURL(account, null, null, size));
				}
				return urls;
			}
		});
	}

	/**
	 * Fetches one item: the presentation's slides, else the poster's image.
	 */
	public static void downloadItem(final Context context, final PresentationData presentation, final PosterData poster) {
		// A non-null presentation wins: its slides are fetched and the poster is ignored. With
		// both null, the list is empty and the final toast reads "Posters downloaded: 0 of 0.".
		download(context, presentation != null ? "Slides" : "Posters", new Downloads() {
			@Override
			public List<String> urls(DatabaseHelper helper, AccountDetails account) {
				List<String> urls = new ArrayList<String>();
				// The null check in the loop condition ends the loop at once when there is no
				// presentation.
				for (int i = 1; presentation != null && i <= presentation.getSlidesCount(); i++) {
					urls.add(presentation.getFilenameURL(account, null, EventScribeApplication.getConfigInfo().getSlideFmt(), "" + i));
				}
				if (presentation == null && poster != null) {
					urls.add(poster.getFilenameURL(account, null, null, context.getString(com.velnevio.tgavc2014.R.string.poster_size)));
				}
				return urls;
			}
		});
	}

	/**
	 * Supplies the URLs to fetch. It runs on download's worker thread, with a helper that download
	 * opens and closes.
	 */
	interface Downloads {
		List<String> urls(DatabaseHelper helper, AccountDetails account) throws Exception;
	}

	/**
	 * SelectArg binds the ids as query arguments, which leaves out rows of other clients or
	 * events.
	 */
	static List rowsOf(Dao dao, AccountDetails account) throws java.sql.SQLException {
		return dao.queryBuilder().where().eq("appClientID", new SelectArg(account.getAppClientID())).and()
				.eq("appEventID", new SelectArg(account.getAppEventID())).query();
	}

	/**
	 * Fetches every file of the list into the image loader's disc cache on a new thread, then
	 * says how many arrived.
	 */
	private static void download(final Context context, final String what, final Downloads downloads) {
		// The toast is shown on the calling thread, so download is called from a thread with a
		// Looper, such as the UI thread.
		Toast.makeText(context, what + " are downloading.", Toast.LENGTH_SHORT).show();
		// Database and network work run here, off the UI thread; the result toast is posted back
		// to the main looper.
		new Thread() {
			@Override
			public void run() {
				// If building the URL list throws, done and total both stay 0 and the report reads
				// "0 of 0".
				int done = 0, total = 0;
				DatabaseHelper helper = DatabaseHelper.getInstance(context);
				try {
					DiscCacheAware cache = ImageLoader.getInstance().getDiscCache();
					List<String> urls = downloads.urls(helper, EventScribeApplication.getAccountDetails());
					total = urls.size();
					for (String url : urls) {
						// Each file is written to the path the disc cache maps its URL to, so the
						// image loader finds it there later. A failed fetch deletes whatever is at
						// that path.
						if (FeedSyncer.downloadFile(url, cache.get(url).getPath())) {
							done++;
						} else {
							cache.get(url).delete();
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					helper.close();
				}
				// For example, 3 of 5 slides fetched gives "Slides downloaded: 3 of 5.".
				final String message = what + " downloaded: " + done + " of " + total + ".";
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, message, Toast.LENGTH_LONG).show();
					}
				});
			}
		}.start();
	}

	/**
	 * Writes the user's calendar choice to the calendar: first removes the events this app added,
	 * then, for choice 1 or 2, adds one event per favourite presentation (with a reminder for 2).
	 * A calendarId of -1 means the first calendar of the device.
	 */
	public static void syncCalendar(Context context, int calendarId, Conference conference) {
		ContentResolver resolver = context.getContentResolver();
		DatabaseHelper helper = DatabaseHelper.getInstance(context);
		try {
			// Events are tagged with this package in CUSTOM_APP_PACKAGE when inserted. This delete
			// removes only the app's own events, so repeated syncs do not duplicate them.
			resolver.delete(CalendarContract.Events.CONTENT_URI, CalendarContract.Events.CUSTOM_APP_PACKAGE + " = ?",
					new String[] { context.getPackageName() });
			int option = conference.getSettings().getCalendarFavsOption();
			// Option 0 ends with the app's events removed and none added.
			if (option == 0) {
				return;
			}
			// -1 picks the first calendar the provider returns. If there is none, the user is told
			// and nothing is added.
			if (calendarId == -1) {
				Cursor calendars = resolver.query(CalendarContract.Calendars.CONTENT_URI,
						new String[] { CalendarContract.Calendars._ID }, null, null, null);
				// moveToFirst is false on an empty cursor.
				boolean found = calendars != null && calendars.moveToFirst();
				calendarId = found ? calendars.getInt(0) : -1;
				if (calendars != null) {
					calendars.close();
				}
				if (!found) {
					Toast.makeText(context, "No calendar was found for your favorites.", Toast.LENGTH_LONG).show();
					return;
				}
			}
			// Only bookmarked presentations of the account's client and event are added.
			List favorites = helper.getPresentationDao().queryBuilder().where().eq("bookmarked", "1").and()
					.eq("appClientID", new SelectArg(conference.getAccount().getAppClientID())).and()
					.eq("appEventID", new SelectArg(conference.getAccount().getAppEventID())).query();
			for (Object row : favorites) {
				PresentationData presentation = (PresentationData) row;
				ContentValues event = new ContentValues();
				event.put(CalendarContract.Events.CALENDAR_ID, calendarId);
				event.put(CalendarContract.Events.TITLE, presentation.getPresentationTitle());
				event.put(CalendarContract.Events.EVENT_LOCATION, presentation.getPresentationRoom());
				// Stored times are UNIX seconds and the calendar takes milliseconds, so 1400000000
				// becomes 1400000000000.
				event.put(CalendarContract.Events.DTSTART, presentation.getPresentationStartUNIX() * 1000L);
				event.put(CalendarContract.Events.DTEND, presentation.getPresentationEndUNIX() * 1000L);
				event.put(CalendarContract.Events.EVENT_TIMEZONE, java.util.TimeZone.getDefault().getID());
				event.put(CalendarContract.Events.CUSTOM_APP_PACKAGE, context.getPackageName());
				// Only option 2 sets an alarm and adds a reminder.
				event.put(CalendarContract.Events.HAS_ALARM, option == 2 ? 1 : 0);
				Uri added = resolver.insert(CalendarContract.Events.CONTENT_URI, event);
				if (option == 2 && added != null) {
					ContentValues reminder = new ContentValues();
					// The new event's id is the last path segment of the returned URI. The
					// reminder alerts 15 minutes before the start.
					reminder.put(CalendarContract.Reminders.EVENT_ID, Long.parseLong(added.getLastPathSegment()));
					reminder.put(CalendarContract.Reminders.MINUTES, 15);
					reminder.put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT);
					resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder);
				}
			}
		} catch (Exception e) {
			// Any failure, such as a missing calendar permission, shows one message. Events added
			// before the failure stay in the calendar.
			Toast.makeText(context, "Your favorites could not be added to the calendar.", Toast.LENGTH_LONG).show();
		} finally {
			// Closed on every path, including the early returns above.
			helper.close();
		}
	}
}
