/*
 * Robolectric tests for the presentation screens: detail display, favourite toggling online and
 * offline, the manual sync button, audio playback through PlayerService, writing favourites to the
 * calendar, slides, and notes. Each test inserts rows through Rows or syncs through
 * StubServerRule, opens screens with explicit intents, and checks views, stored rows, requests
 * StubServer received, toasts and started intents. Polling helpers idle the main looper while
 * background work finishes.
 */
package com.velnevio.tgavc2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnevio.tgavc2014.audio.AudioPlayer;
import com.velnevio.tgavc2014.dataset.NotesData;
import com.velnevio.tgavc2014.dataset.PresentationData;
import com.velnevio.tgavc2014.dataset.PresenterData;
import com.velnevio.tgavc2014.dataset.RatingData;
import com.velnevio.tgavc2014.dataset.ScheduleData;
import com.velnevio.tgavc2014.db.DatabaseHelper;
import com.velnevio.tgavc2014.service.AutoSyncService;
import com.velnevio.tgavc2014.service.PlayerService;
import com.velnevio.tgavc2014.service.StubServerRule;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PresentationScreensTest {

	@Rule
	public StubServerRule server = new StubServerRule();

	/**
	 * Inserts presentation 77 with fixed details and appends any extra key/value pairs after the
	 * base pairs in one flat array for Rows.insert.
	 */
	private PresentationData presentation(String... more) throws Exception {
		String[] base = { "presentationID", "77", "presentationTitle", "Heat pumps", "trackName", "Energy",
				"sessionName", "Homes", "presentationAbstractText", "<p>About heat</p>", "presentationDate",
				"May 5", "presentationTimeStart", "9:00", "presentationTimeEnd", "9:30", "presentationRoom", "101",
				"presentationStartUNIX", "1700000000", "presentationEndUNIX", "1700001800", "buttons", "55,48,8" };
		String[] all = new String[base.length + more.length];
		System.arraycopy(base, 0, all, 0, base.length);
		System.arraycopy(more, 0, all, base.length, more.length);
		return Rows.insert(PresentationData.class, all);
	}

	/**
	 * Returns the controller rather than the activity, so tests can pause and resume the screen.
	 */
	private ActivityController<PresentationDisplayActivity> open(PresentationData presentation) {
		return Robolectric.buildActivity(PresentationDisplayActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), PresentationDisplayActivity.class)
						.putExtra("presentationData", presentation)).setup();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Queries rows of any mapped type by one column equal to value; the raw List suits callers
	 * that pick the type at run time, and the helper is closed in finally.
	 */
	private static List rows(Class type, String column, String value) throws Exception {
		DatabaseHelper helper = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
		try {
			return helper.getDao(type).queryForEq(column, value);
		} finally {
			helper.close();
		}
	}

	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void presentationShowsItsDetailsAndTogglesItsFavourite() throws Exception {
		// Labels 18 and 19 supply the Session and Track prefixes the session and track lines are
		// checked with.
		EventScribeApplication.getAccountDetails().getLabels().put(18, "Session");
		EventScribeApplication.getAccountDetails().getLabels().put(19, "Track");
		PresentationData presentation = presentation();
		// p2 is inserted before p1, but schedulePresenterOrder puts Ann Lee first; her
		// organization follows a comma, and each presenter takes a line.
		Rows.insert(PresenterData.class, "presenterID", "p2", "presenterFullName", "Bo Ng");
		Rows.insert(PresenterData.class, "presenterID", "p1", "presenterFullName", "Ann Lee", "presenterOrganization", "MIT");
		Rows.insert(ScheduleData.class, "schedulePresentationID", "77", "schedulePresenterID", "p1", "schedulePresenterOrder", "1");
		Rows.insert(ScheduleData.class, "schedulePresentationID", "77", "schedulePresenterID", "p2", "schedulePresenterOrder", "2");
		PresentationDisplayActivity activity = open(presentation).get();

		assertEquals("Track: Energy", text(activity, R.id.track_tv));
		assertEquals("Session: Homes", text(activity, R.id.session_tv));
		assertEquals("Heat pumps", text(activity, R.id.title));
		assertEquals("Ann Lee, MIT\nBo Ng", text(activity, R.id.presenter).trim());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.about_presentation).getVisibility());
		assertEquals("May 5", text(activity, R.id.date));
		assertEquals("9:00 - 9:30", text(activity, R.id.time));
		assertEquals("Room: 101", text(activity, R.id.location));

		// While the server is up the toggle is pushed as FavPush. Once it is stopped, the toggle
		// back is kept with synced 0 and bookmarked 0, and the toast mentions the next sync.
		View favourite = ((ViewGroup) activity.findViewById(R.id.footer_icons)).getChildAt(0);
		assertEquals("Added to favorites.", clickAndWaitForToast(favourite));
		assertEquals("1", StubServer.received("FavPush").get(0).get("isScheduled"));

		StubServer.stop();
		assertTrue(clickAndWaitForToast(favourite).contains("next sync"));
		PresentationData stored = (PresentationData) rows(PresentationData.class, "synced", "0").get(0);
		assertEquals("0", stored.getBookmarked());
	}

	private static String clickAndWaitForToast(View view) throws Exception {
		// Counts the toasts before the click, then polls up to 200 times, 50 ms each, idling the
		// main looper, until a new toast mentions favorites. A new toast without that word keeps
		// it waiting; after about ten seconds it returns the latest toast anyway.
		int toasts = ShadowToast.shownToastCount();
		view.performClick();
		for (int i = 0; i < 200 && (ShadowToast.shownToastCount() == toasts || !ShadowToast.getTextOfLatestToast().contains("favorites")); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void syncButtonPushesTheUnsyncedRatingsAndShowsAgainWhileSomeAreLeft() throws Exception {
		// With manual sync on and one stored rating, clicking the button starts AutoSyncService
		// and hides the button. Resuming shows it again while the rating is left, and after
		// StubServerRule.sync resuming hides it.
		EventScribeApplication.getAccountDetails().setManualSyncPref(true);
		Rows.insert(RatingData.class, "presentationID", "77", "rating", "4");
		ActivityController<PresentationDisplayActivity> controller = open(presentation());
		View button = controller.get().findViewById(R.id.sync_button);
		button.performClick();
		assertEquals(AutoSyncService.class.getName(), shadowOf(controller.get()).getNextStartedService().getComponent().getClassName());
		assertEquals(View.GONE, button.getVisibility());
		controller.pause().resume();
		assertEquals(View.VISIBLE, button.getVisibility());
		StubServerRule.sync();
		controller.pause().resume();
		assertEquals(View.GONE, button.getVisibility());
	}

	@Test
	public void presentationFromTheStandInShowsItsTimeAndKeepsItsFavouriteAcrossASync() throws Exception {
		StubServerRule.sync();
		// Presentation 202 comes from the first sync, and its date line joins the date with the
		// start and end times.
		PresentationDisplayActivity activity = open((PresentationData) rows(PresentationData.class, "presentationID", "202").get(0)).get();
		assertEquals("Tuesday, June 10, 2014 11:00 AM - 11:30 AM", text(activity, R.id.date));
		// The second sync runs before the toggle, and the favourite must still land on row 202 as
		// bookmarked 1.
		StubServerRule.sync();
		assertEquals("Added to favorites.", clickAndWaitForToast(((ViewGroup) activity.findViewById(R.id.footer_icons)).getChildAt(0)));
		assertEquals("1", ((PresentationData) rows(PresentationData.class, "presentationID", "202").get(0)).getBookmarked());
	}

	@Test
	public void presentationWithAudioPlaysIt() throws Exception {
		// An audioFile value makes opening the screen start PlayerService, and that intent is
		// reused to run the service.
		PresentationData presentation = presentation("audioFile", "talk.mp3");
		Intent started = shadowOf(open(presentation).get()).getNextStartedService();
		assertEquals(PlayerService.class.getName(), started.getComponent().getClassName());

		// Registers the audio URL with ShadowMediaPlayer as 60000 ms long with no preparation
		// delay, so the shadow player can prepare and play.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(presentation.getAudioURL(
				EventScribeApplication.getAccountDetails())), new ShadowMediaPlayer.MediaInfo(60000, 0));
		ServiceController<PlayerService> service = Robolectric.buildService(PlayerService.class, started).create()
				.startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idle();
		// The private player field is read by reflection to check that playback started.
		Field field = PlayerService.class.getDeclaredField("player");
		field.setAccessible(true);
		assertTrue(((AudioPlayer) field.get(service.get())).isPlaying());
		service.destroy();
	}

	@Test
	public void calendarChoiceWritesFavouritesWithRemindersAndOpensHome() throws Exception {
		// The one bookmarked presentation is the favourite the calendar choice should write.
		presentation("bookmarked", "1");
		Application app = RuntimeEnvironment.getApplication();
		ShadowContentResolver resolver = shadowOf(app.getContentResolver());
		// The calendars query returns a cursor that has a first row with 7 in every int column, so
		// 7 becomes the calendar id of the inserted event; close does nothing.
		resolver.setCursor(CalendarContract.Calendars.CONTENT_URI, new BaseCursor() {
			@Override
			public boolean moveToFirst() {
				return true;
			}

			@Override
			public int getInt(int column) {
				return 7;
			}

			@Override
			public void close() {
			}
		});

		// The button handler is called directly with a null view. It saves option 2, inserts an
		// event and then its reminder, and starts HomeActivity.
		Robolectric.buildActivity(CalendarFavsSelectionActivity.class).setup().get().addFavsCalendarAlarmBtnPressed(null);

		assertEquals(2, EventScribeApplication.getSettingsInfo().getCalendarFavsOption());
		assertTrue(EventScribeApplication.getSettingsInfo().isCalendarOptionSet());
		List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
		assertEquals(CalendarContract.Events.CONTENT_URI, inserts.get(0).getUri());
		assertEquals("Heat pumps", inserts.get(0).getContentValues().getAsString(CalendarContract.Events.TITLE));
		assertEquals(7, (int) inserts.get(0).getContentValues().getAsInteger(CalendarContract.Events.CALENDAR_ID));
		assertEquals(CalendarContract.Reminders.CONTENT_URI, inserts.get(1).getUri());
		assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void calendarChoiceThatCannotBeSavedSaysSo() throws Exception {
		DatabaseHelper helper = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
		// A trigger that aborts every update on UserSettings makes saving the choice fail, and the
		// screen reports that in a toast.
		helper.getWritableDatabase().execSQL(
				"create trigger refuse before update on UserSettings begin select raise(abort, 'refused'); end");
		helper.close();
		Robolectric.buildActivity(CalendarFavsSelectionActivity.class).setup().get().noFavsBtnPressed(null);
		assertTrue(ShadowToast.showedToast("There was an issue saving your option to the database."));
	}

	@Test
	public void slidesShowOnceDownloaded() throws Exception {
		// With two slides, slide 2's image is looked up in the disc cache under the URL built from
		// the slide format and "2".
		PresentationData presentation = presentation("presentationSlidesCount", "2");
		((ViewGroup) open(presentation).get().findViewById(R.id.footer_icons)).getChildAt(1).performClick();
		SlidesActivity slides = Robolectric.buildActivity(SlidesActivity.class, nextStarted()).setup().get();
		assertTrue(text(slides, R.id.slide_message).contains("not been downloaded"));

		File file = ImageLoader.getInstance().getDiscCache().get(presentation.getFilenameURL(
				EventScribeApplication.getAccountDetails(), null, EventScribeApplication.getConfigInfo().getSlideFmt(), "2"));
		// A real 4x3 PNG is written so the slide image view ends up with a drawable.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		// nextSlide moves to slide 2 and loads the file just written.
		slides.nextSlide(null);
		assertEquals("Slide 2 of 2", text(slides, R.id.slide_message));
		assertNotNull(((ImageView) slides.findViewById(R.id.slide_image)).getDrawable());
	}

	@Test
	public void notesOfAPresentationAndABoothAreKept() throws Exception {
		PresentationData presentation = presentation();
		((ViewGroup) open(presentation).get().findViewById(R.id.footer_icons)).getChildAt(2).performClick();
		Intent notesIntent = nextStarted();
		writeNotes(notesIntent, "Ask about cost");
		writeNotes(new Intent(RuntimeEnvironment.getApplication(), NotesActivity.class).putExtra("itemType", "booth")
				.putExtra("itemID", "B9").putExtra("title", "Acme"), "Visit on day 2");

		// There are two unsynced notes rows, one for the presentation and one for the booth.
		assertEquals(2, rows(NotesData.class, "synced", "0").size());
		NotesData booth = (NotesData) rows(NotesData.class, "itemID", "B9").get(0);
		assertEquals("booth", booth.getItemType());
		assertEquals("Visit on day 2", booth.getNotes());
		NotesActivity again = Robolectric.buildActivity(NotesActivity.class, notesIntent).setup().get();
		assertEquals("Ask about cost", ((EditText) again.findViewById(R.id.notes_edit)).getText().toString());
	}

	/**
	 * Types the notes and runs the screen through destroy; the tests read the stored notes right
	 * after that.
	 */
	private static void writeNotes(Intent intent, String notes) {
		ActivityController<NotesActivity> controller = Robolectric.buildActivity(NotesActivity.class, intent).setup();
		((EditText) controller.get().findViewById(R.id.notes_edit)).setText(notes);
		controller.pause().stop().destroy();
	}
}
