/*
 * Checks footer menu icons, the launcher, home entries, scan results and the usage report against
 * the stub server. The footer tables map each button code to a fragment its click must yield.
 * check clicks icon i of a footer in table order and describes the started activity, or else
 * service. It then adds the latest toast and the icon's resource name and requires the fragment in
 * that text. Screen button codes come from the same tables via codes, so table order fixes icon
 * order.
 */
package com.velnevio.tgavc2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.velnevio.tgavc2014.bitly.BitlyService;
import com.velnevio.tgavc2014.dataset.AnnotationData;
import com.velnevio.tgavc2014.dataset.BoothData;
import com.velnevio.tgavc2014.dataset.MessageData;
import com.velnevio.tgavc2014.dataset.NotesData;
import com.velnevio.tgavc2014.dataset.PosterData;
import com.velnevio.tgavc2014.dataset.PresentationData;
import com.velnevio.tgavc2014.db.DatabaseHelper;
import com.velnevio.tgavc2014.logging.ScreenTimeData;
import com.velnevio.tgavc2014.menu.MenuFactory;
import com.velnevio.tgavc2014.menu2.MenuItemBuilder;
import com.velnevio.tgavc2014.service.StubServerRule;
import com.velnevio.tgavc2014.util.MenuActions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubs.StubServer;

import java.io.File;
import java.time.Duration;
import java.util.Map;
import java.util.TreeSet;

@RunWith(RobolectricTestRunner.class)
public class MenuAndHomeTest {

	/** Code and what its click gives (started screen or intent, toast, icon), per screen. */
	private static final String PRESENTATION = "30 AboutActivity;29 MessagesActivity;19 MessagesActivity;"
			+ "46 presentationData=;7 presentationData=;55 iconfavoriteon;56 Heat pumps;58 Homes;60 calendar/events;"
			+ "31 fb.example;28 Section=ataglance3;2 handouts;21 Section=21;3 HomeActivity;61 HomeActivity;"
			+ "20 Section=maps;53 more.example;51 Section=summary;18 Section=photos;24 Slides are;25 Posters are;"
			+ "17 market:;33 Section=5;16 zxing;57 Section=tasks;15 CalendarFavs;6 CHOOSER;14 event.example;"
			+ "13 Section=14;12 isSponsors=true;66 Coming Soon;26 AutoSyncService;52 itemType=presentation;"
			+ "32 tw.example;54 video.example;48 SlidesActivity;nope iconhome";
	/**
	 * Used both as the exButtons config and to check the booth footer.
	 */
	private static final String BOOTH = "1 iconbookmarkon;39 raw_contact;43 iconvisitedgreen;44 Booth B7;4 Booth B7;"
			+ "10 acme.example;8 itemType=booth";
	/**
	 * Mixes numeric and named codes, each created by MenuFactory in table order for the poster.
	 */
	private static final String POSTER = "45 posterQuestion;9 PosterShowActivity;47 posterData=;download Posters are;"
			+ "facebook fb.example;ataglance ataglance3;maps Section=maps;messages MessagesActivity;news HomeActivity;"
			+ "photos Section=photos;scan zxing;tasks Section=tasks;settings CalendarFavs;snapshot event.example;"
			+ "social Section=14;sponsors isSponsors=true;datasynch AutoSyncService;twitter tw.example";

	@Rule
	public StubServerRule server = new StubServerRule();

	/**
	 * Describes an intent as its short class name or, for implicit intents, as action, data and
	 * type. Every extra follows in key order, which TreeSet keeps stable. A null intent gives an
	 * empty string.
	 */
	private static String describe(Intent intent) {
		if (intent == null) {
			return "";
		}
		String description = intent.getComponent() == null ? intent.getAction() + " " + intent.getDataString() + " "
				+ intent.getType() : intent.getComponent().getShortClassName();
		if (intent.getExtras() != null) {
			for (String key : new TreeSet<String>(intent.getExtras().keySet())) {
				description += " " + key + "=" + intent.getExtras().get(key);
			}
		}
		return description;
	}

	private static Intent nextActivity() {
		return shadowOf(getApplication()).getNextStartedActivity();
	}

	private static void check(String table, ViewGroup icons) {
		String[] rows = table.split(";");
		for (int i = 0; i < rows.length; i++) {
			// Drains intents left from earlier clicks so the next one read belongs to this click.
			while (nextActivity() != null) {
			}
			// Reset so a toast from an earlier click cannot satisfy this row.
			ShadowToast.reset();
			ImageView icon = (ImageView) icons.getChildAt(i);
			icon.performClick();
			Intent started = nextActivity();
			// When no activity started, the next started service describes the click instead, e.g.
			// datasynch starting AutoSyncService.
			String result = describe(started != null ? started : shadowOf(getApplication())
					.getNextStartedService()) + " " + ShadowToast.getTextOfLatestToast() + " "
					+ icon.getResources().getResourceEntryName(shadowOf(icon.getDrawable()).getCreatedFromResId());
			// The fragment is everything after the first space; the code before it only labels
			// failures.
			assertTrue(rows[i] + " gave " + result, result.contains(rows[i].substring(rows[i].indexOf(' ') + 1)));
		}
	}

	private static String codes(String table) {
		// Drops each fragment and turns separators into commas, so "1 iconbookmarkon;39
		// raw_contact" becomes "1,39".
		return table.replaceAll(" [^;]*", "").replace(';', ',');
	}

	@Test
	public void footerIconsOfEveryScreenDoTheirJobs() throws Exception {
		EventScribeApplication.getConfigInfo().put("facebookURL", "http://fb.example/ev");
		EventScribeApplication.getConfigInfo().put("twitterURL", "http://tw.example/ev");
		EventScribeApplication.getConfigInfo().put("eventWebsite", "http://event.example/");
		// exButtons configures the booth footer; the presentation's own buttons field configures
		// its footer.
		EventScribeApplication.getConfigInfo().put("exButtons", codes(BOOTH));
		PresentationData presentation = Rows.insert(PresentationData.class, "presentationID", "77", "presentationTitle",
				"Heat pumps", "sessionName", "Homes", "urlOther", "http://more.example/", "urlVideo",
				"http://video.example/", "pdfFile", "h.pdf", "presentationSlidesCount", "2", "buttons", codes(PRESENTATION));
		BoothData booth = Rows.insert(BoothData.class, "boothID", "B7", "companyName", "Acme", "companyBoothNumber",
				"B7", "companyWebsite", "http://acme.example/");
		PosterData poster = Rows.insert(PosterData.class, "posterID", "5", "posterTitle", "Pumps");

		check(PRESENTATION, (ViewGroup) Robolectric.buildActivity(PresentationDisplayActivity.class,
				new Intent().putExtra("presentationData", presentation)).setup().get().findViewById(R.id.footer_icons));
		check(BOOTH, (ViewGroup) Robolectric.buildActivity(BoothDisplayActivity.class,
				new Intent().putExtra("boothData", booth)).setup().get().findViewById(R.id.footer_icons));
		Activity posterScreen = Robolectric.buildActivity(PosterShowActivity.class,
				new Intent().putExtra("posterData", poster)).setup().get();
		MenuItemBuilder builder = new MenuItemBuilder(posterScreen).setPoster(poster)
				.setConference(EventScribeApplication.getCurrentConference());
		// The poster icons go into a plain LinearLayout outside any screen layout, so check can
		// reach them by child index.
		ViewGroup icons = new android.widget.LinearLayout(posterScreen);
		for (String code : codes(POSTER).split(",")) {
			icons.addView(MenuFactory.getInstance().createView(code, builder));
		}
		check(POSTER, icons);
		// The poster image at poster_size must land in the disc cache; this polls up to 400 times
		// at 25 ms, about 10 seconds.
		File cached = ImageLoader.getInstance().getDiscCache().get(poster.getFilenameURL(
				EventScribeApplication.getAccountDetails(), null, null, getApplication().getString(R.string.poster_size)));
		for (int i = 0; i < 400 && !cached.exists(); i++) {
			Thread.sleep(25);
		}
		assertTrue(cached.exists());

		// only the unknown code fell back to Home, and it was reported
		assertEquals(1, ShadowLog.getLogsForTag("CrashReport").size());
		assertTrue(ShadowLog.getLogsForTag("CrashReport").get(0).msg.endsWith("nope"));
		// the downloads, favourite and short-link tasks end inside this test, so their replies reach no later one
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// MenuActions' background threads are recognised by its nested class name prefix, and
			// each is joined.
			if (thread.getClass().getName().startsWith(MenuActions.class.getName() + "$")) {
				thread.join();
			}
		}
		// execute() uses AsyncTask's serial executor, so waiting on this empty task waits for
		// tasks queued before it. Idling the looper then runs their posted results.
		new android.os.AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... none) {
				return null;
			}
		}.execute().get();
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	@Test
	public void launcherStartsSyncAndReportThenOpensCalendarChoiceOrHome() throws Exception {
		Robolectric.buildActivity(StartActivity.class).setup();
		Intent sync = shadowOf(getApplication()).getNextStartedService();
		Intent report = shadowOf(getApplication()).getNextStartedService();
		// Extra values are masked by replaceAll, so only the keys are compared.
		assertEquals(".service.AutoSyncService accountDetails=", describe(sync).replaceAll("=\\S+", "="));
		assertEquals(".bitly.BitlyService accountDetails= configInfo= settingsInfo=",
				describe(report).replaceAll("=\\S+", "="));
		assertTrue(describe(nextActivity()).startsWith(".CalendarFavsSelectionActivity"));

		// After no favourites is pressed once, a later launcher start goes to HomeActivity.
		// nextActivity drops the intent that the press started.
		Robolectric.buildActivity(CalendarFavsSelectionActivity.class).setup().get().noFavsBtnPressed(null);
		nextActivity();
		Robolectric.buildActivity(StartActivity.class).setup();
		assertTrue(describe(nextActivity()).startsWith(".HomeActivity"));
	}

	private static ListView list(Activity activity) throws Exception {
		ListView list = (ListView) activity.findViewById(android.R.id.list);
		// Waits up to 400 times 5 ms for the list's adapter, idling the main looper each time.
		for (int i = 0; i < 400 && list.getAdapter() == null; i++) {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return list;
	}

	@Test
	public void homeEntriesOpenTheirScreensAfterAPickWhereNeeded() throws Exception {
		// Two posters share track and session and one has an empty date, so each pick list offers
		// one value.
		Rows.insert(PosterData.class, "posterTrack", "Energy", "posterDate", "May 5", "posterSessionName", "Heat");
		Rows.insert(PosterData.class, "posterTrack", "Energy", "posterDate", "", "posterSessionName", "Heat");
		// Expected description per home entry in order. Entries starting with a value and a colon
		// first show a pick list and record the value chosen.
		String[] expected = (".BoothSearchActivity isExhibitor=true;.BoothSearchActivity;.BoothSearchActivity bookmarkedOnly=true;"
				+ ".BoothSearchActivity isSponsors=true;.BrowseSpeakers;.BrowsePosterSpeakers;.PosterSearchActivity searchOption=2;"
				+ "Energy: .PosterSearchActivity posterTrack=Energy searchOption=3;.PosterSearchActivity searchOption=4;"
				+ ".PosterSearchActivity searchOption=5;.PosterSearchActivity searchOption=6;"
				+ "May 5: .PosterSearchActivity posterDate=May 5 searchOption=7;"
				+ "Heat: .PosterSearchActivity posterSession=Heat searchOption=8;.PosterSearchActivity searchOption=9;"
				+ "May 5: .PosterSearchActivity posterDate=May 5 searchOption=11;.MessagesActivity;"
				+ ".CalendarFavsSelectionActivity;.AboutActivity").split(";");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ListView list = list(home);
		assertEquals(expected.length, list.getAdapter().getCount());
		for (int i = 0; i < expected.length; i++) {
			list.performItemClick(null, i, i);
			Intent started = nextActivity();
			// No started activity means the entry replaced the list with a pick list of stored
			// values.
			if (started == null) {
				// the values stored to pick from, each once
				assertEquals(1, list.getAdapter().getCount());
				String value = list.getAdapter().getItem(0) + ": ";
				list.performItemClick(null, 0, 0);
				started = nextActivity();
				// Back returns the list to the home entries for the next index.
				home.onBackPressed();
				assertEquals(expected[i], value + describe(started));
			} else {
				assertEquals(expected[i], describe(started));
			}
		}
		Rows.insert(MessageData.class, "messageTitle", "Welcome", "messageText", "Doors open at 8");
		ListView messages = list(Robolectric.buildActivity(MessagesActivity.class).setup().get());
		assertEquals("Welcome\nDoors open at 8", messages.getAdapter().getItem(0).toString());
	}

	@Test
	public void scannedCodeOpensItsLinkOrMarksItsBoothVisited() throws Exception {
		Rows.insert(BoothData.class, "boothID", "B7", "companyName", "Acme");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

		// A scanned booth ID opens that booth and stores it as visited.
		home.onActivityResult(MenuActions.SCAN_REQUEST, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "B7"));
		assertEquals("1", ((BoothData) nextActivity().getSerializableExtra("boothData")).getVisited());
		DatabaseHelper helper = DatabaseHelper.getInstance(home);
		assertEquals("1", ((BoothData) helper.getBoothDao().queryForAll().get(0)).getVisited());
		helper.close();

		// A scanned URL with an upper-case scheme is still opened unchanged as a VIEW intent.
		home.onActivityResult(MenuActions.SCAN_REQUEST, Activity.RESULT_OK,
				new Intent().putExtra("SCAN_RESULT", "HTTPS://x.example/p"));
		assertEquals("android.intent.action.VIEW HTTPS://x.example/p null", describe(nextActivity()));

		home.onActivityResult(MenuActions.SCAN_REQUEST, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "B8"));
		assertTrue(ShadowToast.getTextOfLatestToast().contains("names no booth"));
		// Request code 7 is not a scan, so only a toast results.
		home.onActivityResult(7, Activity.RESULT_OK, new Intent());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Unknown"));
	}

	/**
	 * Waits up to about 10 seconds for the stub server to hold this many reports, asserts exactly
	 * that many, and returns the latest.
	 */
	private static Map<String, String> report(int number) throws Exception {
		for (int i = 0; i < 400 && StubServer.received("report").size() < number; i++) {
			Thread.sleep(25);
		}
		assertEquals(number, StubServer.received("report").size());
		return StubServer.received("report").get(number - 1);
	}

	@Test
	public void usageReportCountsVisitsAndNotesAndStopsWhenIdle() throws Exception {
		// About stays resumed for 30 seconds of looper time, then is closed so its screen time row
		// gets written.
		ActivityController<AboutActivity> about = Robolectric.buildActivity(AboutActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		about.pause().stop().destroy();
		Rows.insert(ScreenTimeData.class, "screenName", "PresentationDisplayActivity", "resumedAt", "0", "pausedAt", "20000");
		Rows.insert(ScreenTimeData.class, "screenName", "SlidesActivity", "resumedAt", "0", "pausedAt", "9000");
		Rows.insert(NotesData.class, "notes", "Ask about cost");
		Rows.insert(NotesData.class, "notes", "");
		Rows.insert(PosterData.class, "notes", "Good");
		Rows.insert(AnnotationData.class, "slide", "1");
		PresentationData presentation = Rows.insert(PresentationData.class, "presentationID", "7", "presentationSlidesCount", "2");
		// One cached slide file for the presentation gives numSlideDownloads 1.
		File slide = ImageLoader.getInstance().getDiscCache().get(presentation.getFilenameURL(
				EventScribeApplication.getAccountDetails(), null, "", "1"));
		slide.getParentFile().mkdirs();
		slide.createNewFile();
		DatabaseHelper helper = DatabaseHelper.getInstance(getApplication());
		// About's screen time is written in the background, so this waits until three rows exist.
		for (int i = 0; i < 400 && helper.getScreenTimeDao().countOf() < 3; i++) {
			Thread.sleep(25);
		}
		helper.close();

		// The launcher starts the sync service, dropped here, and then the report service, which
		// is created and run by hand.
		Robolectric.buildActivity(StartActivity.class).setup();
		shadowOf(getApplication()).getNextStartedService();
		Robolectric.buildService(BitlyService.class, shadowOf(getApplication())
				.getNextStartedService()).create().startCommand(0, 1);
		Map<String, String> first = report(1);
		// 59 active seconds are the 20 and 9 from the inserted rows plus the 30 seconds About was
		// resumed.
		assertEquals("59 1 1 2 1 1", first.get("numActiveSeconds") + " " + first.get("numPresViews") + " "
				+ first.get("numSlideViews") + " " + first.get("numNotes") + " " + first.get("numSlideDownloads") + " "
				+ first.get("numAnnotations"));

		// active time grew: reported again; then no change, and no screen holds the database:
		// no report, the reporting stops
		Rows.insert(ScreenTimeData.class, "screenName", "HomeActivity", "resumedAt", "0", "pausedAt", "5000");
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
		// 64 is the previous 59 plus Home's 5 seconds.
		assertEquals("64", report(2).get("numActiveSeconds"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(30));
		// The sleep gives any late request time to arrive before the count is checked.
		Thread.sleep(500);
		assertEquals(2, StubServer.received("report").size());
		assertEquals(".bitly.BitlyService", describe(shadowOf(getApplication()).getNextStoppedService()));
	}
}
