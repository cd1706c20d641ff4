/*
 * Robolectric tests drive the speaker, poster presenter, poster search, poster detail and
 * vendor/award screens against rows inserted into the app database and a StubServer that records
 * what the app pushes. They check list contents and order, which screen each click starts, and how
 * bookmark and notes changes are stored and pushed. Helpers build intents and activities, insert
 * rows through Rows, read rows back by ID through DatabaseHelper, and poll until a loaded list or
 * a recorded push appears. Each test inserts its own data before opening any screen.
 */
package com.velnevio.tgavc2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velnevio.tgavc2014.activities.DelegatedActivity;
import com.velnevio.tgavc2014.base.BaseSearchActivity;
import com.velnevio.tgavc2014.dataset.BoothData;
import com.velnevio.tgavc2014.dataset.PosterData;
import com.velnevio.tgavc2014.dataset.PresentationData;
import com.velnevio.tgavc2014.dataset.PresenterData;
import com.velnevio.tgavc2014.dataset.ScheduleData;
import com.velnevio.tgavc2014.db.DatabaseHelper;
import com.velnevio.tgavc2014.db.queries.PosterQueries;
import com.velnevio.tgavc2014.interfaces.IPresenter;
import com.velnevio.tgavc2014.service.AutoSyncService;
import com.velnevio.tgavc2014.service.StubServerRule;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PosterScreensTest {

	/**
	 * JUnit applies this rule around every test method in the class.
	 */
	@Rule
	public StubServerRule server = new StubServerRule();

	/**
	 * Builds an explicit intent for the given activity class on the Robolectric application
	 * context; the other intent helpers start from it.
	 */
	private static Intent intent(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}

	/**
	 * Builds a DelegatedActivity and runs it through setup (create, start, resume), with the int
	 * id extra choosing the content and the item put under the given key. For example, the speaker
	 * test passes id 4 with key presenter.
	 */
	private static DelegatedActivity delegate(int id, String key, Serializable item) {
		return Robolectric.buildActivity(DelegatedActivity.class, intent(DelegatedActivity.class)
				.putExtra("activityDelegateExtraId", id).putExtra(key, item)).setup().get();
	}

	/**
	 * Pops the next activity intent the application recorded as started, so successive calls
	 * consume intents in order; Robolectric returns null when none is pending.
	 */
	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Waits for a list other than the one shown, and returns the names or titles of its rows. */
	private static String shown(ListView list, ListAdapter old) throws Exception {
		// Polls at most 500 times, idling the main looper and sleeping 10 ms, so for about five
		// seconds, until an adapter is set that is not old. Passing null waits for any adapter. If
		// nothing changes, the loop just ends and the current adapter is read, which throws if
		// there is none.
		for (int i = 0; i < 500 && (list.getAdapter() == null || list.getAdapter() == old); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		List<String> rows = new ArrayList<String>();
		// Posters are named by title, presenters by full name, anything else by toString;
		// List.toString then gives the bracketed form the assertions compare, e.g. [alpha, Beta,
		// Gamma].
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			Object item = list.getAdapter().getItem(i);
			rows.add(item instanceof PosterData ? ((PosterData) item).getPosterTitle()
					: item instanceof IPresenter ? ((IPresenter) item).getPresenterFullName() : item.toString());
		}
		return rows.toString();
	}

	/**
	 * Sets up the given search screen and returns its list view; its rows may still be loading, so
	 * callers hand it to shown.
	 */
	private static ListView list(Class<? extends BaseSearchActivity> screen, Intent intent) {
		return Robolectric.buildActivity(screen, intent).setup().get().getListView();
	}

	/**
	 * Opens the poster search screen with searchOption set and the extras read as key/value pairs.
	 * For example, posters(3, "posterTrack", "Cells") adds one string extra, and an odd count
	 * throws on the missing value.
	 */
	private static String posters(int option, String... extras) throws Exception {
		Intent intent = intent(PosterSearchActivity.class).putExtra("searchOption", option);
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return shown(list(PosterSearchActivity.class, intent), null);
	}

	/**
	 * Takes the first poster whose posterID matches and throws if there is none; the helper is
	 * closed in finally even when the query fails.
	 */
	private static PosterData stored(String posterID) throws Exception {
		DatabaseHelper helper = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
		try {
			return (PosterData) helper.getPosterDao().queryForEq("posterID", posterID).get(0);
		} finally {
			helper.close();
		}
	}

	/**
	 * Inserts and returns a presenter. The first test shows that posterPresenter "1" puts a
	 * presenter on the poster presenter list and "0" on the speaker list.
	 */
	private static PresenterData presenter(String id, String name, String last, String posterPresenter, String award)
			throws Exception {
		return Rows.insert(PresenterData.class, "presenterID", id, "presenterFullName", name, "presenterLastName", last,
				"posterPresenter", posterPresenter, "presenterAward", award);
	}

	/**
	 * Inserts a poster from fixed columns plus optional extra key/value pairs; the title is also
	 * stored as the sorting title.
	 */
	private static void poster(String id, String number, String title, String first, String last, String track, String date,
			String start, String session, String... more) throws Exception {
		String[] all = { "posterID", id, "posterNumber", number, "posterTitle", title, "posterTitleSorting", title,
				"posterPresenterFirstName", first, "posterPresenterLastname", last, "posterTrack", track, "posterDate", date,
				"posterStartTimeUNIX", start, "posterSessionName", session };
		// Appends the extra pairs after the fixed ones, so Rows.insert gets one flat key/value
		// array.
		String[] fields = Arrays.copyOf(all, all.length + more.length);
		System.arraycopy(more, 0, fields, all.length, more.length);
		Rows.insert(PosterData.class, fields);
	}

	/**
	 * Poster 2 (alpha) is the only one bookmarked, with notes, an abstract and presenter p9.
	 * Posters 1 and 3 share track Cells, date May 1 and session S1. Posters 2 and 3 share start
	 * 100 and last name Young. The lowercase alpha lets the orders show how case is treated.
	 */
	private static void threePosters() throws Exception {
		poster("1", "10", "Beta", "Ann", "Zed", "Cells", "May 1", "200", "S1");
		poster("2", "9", "alpha", "Bob", "Young", "Genes", "May 2", "100", "S2", "bookmarked", "1", "notes", "see fig 2",
				"posterAbstract", "On mitochondria", "posterPresenterID", "p9");
		poster("3", "1", "Gamma", "Cy", "Young", "Cells", "May 1", "100", "S1");
	}

	/** Waits for the stand-in to have the poster's count-th push, and returns the last: "bookmark/notes". */
	private static String pushed(String posterID, int count) throws Exception {
		// Each pass re-reads everything StubServer received on PosterNotesPushWIthImage and keeps
		// this poster's pushes as bookmark/notes, so a missing notes value shows as null. It makes
		// up to 500 passes, sleeping 10 ms after the first. If fewer than count arrive it returns
		// the last one found, and it throws if none arrive.
		List<String> pushes = new ArrayList<String>();
		for (int i = 0; i < 500 && pushes.size() < count; i++) {
			Thread.sleep(i == 0 ? 0 : 10);
			pushes.clear();
			for (Map<String, String> push : StubServer.received("PosterNotesPushWIthImage")) {
				if (posterID.equals(push.get("posterid"))) {
					pushes.add(push.get("posterBookmark") + "/" + push.get("posterNotes"));
				}
			}
		}
		return pushes.get(pushes.size() - 1);
	}

	@Test
	public void speakersAndPosterPresentersListFilterAndOpen() throws Exception {
		presenter("s1", "Zoe Adams", "Adams", "0", null);
		presenter("s2", "Al Brown", "Brown", "0", null);
		presenter("p1", "Cal Poster", "Poster", "1", null);
		BaseSearchActivity browse = Robolectric.buildActivity(BrowseSpeakers.class, intent(BrowseSpeakers.class)).setup().get();
		ListView speakers = browse.getListView();
		assertEquals("[Zoe Adams, Al Brown]", shown(speakers, null));
		ListAdapter all = speakers.getAdapter();
		((EditText) browse.findViewById(R.id.search_filter)).setText("al");
		assertEquals("[Al Brown]", shown(speakers, all));

		ListView posterPresenters = list(BrowsePosterSpeakers.class, intent(BrowsePosterSpeakers.class));
		assertEquals("[Cal Poster]", shown(posterPresenters, null));
		posterPresenters.performItemClick(null, 0, 0);
		Intent opened = nextStarted();
		assertEquals(4, opened.getIntExtra("activityDelegateExtraId", 0));
		assertTrue(opened.getBooleanExtra("posterPresenter", false));
	}

	@Test
	public void aSpeakerListsTheirPresentationsAndAPresentationItsSpeakers() throws Exception {
		PresenterData first = presenter("s1", "Zoe Adams", "Adams", "0", null);
		presenter("s2", "Al Brown", "Brown", "0", "Best Paper");
		Rows.insert(PresentationData.class, "presentationID", "t1", "presentationTitle", "Late talk", "presentationStartUNIX", "900");
		PresentationData early = Rows.insert(PresentationData.class, "presentationID", "t2", "presentationTitle", "Early talk",
				"presentationStartUNIX", "100");
		// Speaker s1 is in both talks; in t2, schedulePresenterOrder puts s2 ahead of s1, and the
		// presentation's speaker list follows that.
		Rows.insert(ScheduleData.class, "schedulePresentationID", "t1", "schedulePresenterID", "s1", "schedulePresenterOrder", "1");
		Rows.insert(ScheduleData.class, "schedulePresentationID", "t2", "schedulePresenterID", "s1", "schedulePresenterOrder", "2");
		Rows.insert(ScheduleData.class, "schedulePresentationID", "t2", "schedulePresenterID", "s2", "schedulePresenterOrder", "1");

		DelegatedActivity speaker = delegate(4, "presenter", first);
		assertEquals("Zoe Adams", text(speaker, R.id.delegate_title));
		ListView talks = (ListView) speaker.findViewById(R.id.delegate_list);
		// Early talk comes first although it was inserted after Late talk.
		assertEquals("[Early talk, Late talk]", shown(talks, null));
		talks.performItemClick(null, 0, 0);
		assertEquals("Early talk", ((PresentationData) nextStarted().getSerializableExtra("presentationData")).getPresentationTitle());

		ListView speakers = (ListView) delegate(1, "presentationData", early).findViewById(R.id.delegate_list);
		assertEquals("in schedule order", "[Al Brown, Zoe Adams]", shown(speakers, null));
		speakers.performItemClick(null, 0, 0);
		Intent awardee = nextStarted();
		assertEquals("an awardee opens the award screen", 3, awardee.getIntExtra("activityDelegateExtraId", 0));
		// The intent the click started builds the next screen as is, so the award screen gets
		// exactly the extras the list supplied; Al Brown is only in t2, hence one row.
		talks = (ListView) Robolectric.buildActivity(DelegatedActivity.class, awardee).setup().get().findViewById(R.id.delegate_list);
		assertEquals("[Early talk]", shown(talks, null));
		talks.performItemClick(null, 0, 0);
		assertEquals("Early talk", ((PresentationData) nextStarted().getSerializableExtra("presentationData")).getPresentationTitle());
	}

	@Test
	public void eachPosterSearchOptionListsItsPostersInOrder() throws Exception {
		threePosters();
		assertEquals("[alpha, Beta, Gamma]", posters(0));
		assertEquals("[Gamma, alpha, Beta]", posters(2));
		assertEquals("[Beta, Gamma]", posters(3, "posterTrack", "Cells"));
		assertEquals("[alpha, Gamma, Beta]", posters(4));
		assertEquals("[alpha]", posters(5));
		assertEquals("[alpha]", posters(6));
		assertEquals("[Beta, Gamma]", posters(7, "posterDate", "May 1"));
		assertEquals("[Beta, Gamma]", posters(8, "posterSession", "S1"));
		assertEquals("[alpha, Beta, Gamma]", posters(9));
		assertEquals("[Gamma, Beta]", posters(11, "posterDate", "May 1"));
		// bookmarkedOnly without a searchOption lists only poster 2, the one inserted with
		// bookmarked 1.
		assertEquals("[alpha]", shown(list(PosterSearchActivity.class, intent(PosterSearchActivity.class)
				.putExtra("bookmarkedOnly", true)), null));

		// With posterSort set to Number the same searches order by posterNumber (Gamma 1, alpha 9,
		// Beta 10). The order is numeric, since string order would put "10" before "9". The
		// setting stays in the config for the rest of this test.
		EventScribeApplication.getConfigInfo().put("posterSort", "Number");
		assertEquals("[Gamma, Beta]", posters(3, "posterTrack", "Cells"));
		assertEquals("[Gamma, alpha, Beta]", posters(9));
	}

	@Test
	public void posterQueriesMatchValuesAndFilter() throws Exception {
		threePosters();
		DatabaseHelper helper = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
		try {
			HashMap<String, String> values = new HashMap<String, String>();
			values.put("posterTrack", "Cells");
			// Track Cells narrows to posters 1 and 3, and "young" then matches only poster 3's
			// last name; poster 2 is also Young but is in track Genes.
			assertEquals(1, PosterQueries.search(helper, null, "young", values).size());
			// Only posterAbstract holds mitochondria, so search finds nothing here.
			assertEquals(0, PosterQueries.search(helper, null, "mitochondria", new HashMap()).size());
			assertEquals("searchAll also reads the abstract", 1, PosterQueries.searchAll(helper, null, "mitochondria",
					new HashMap()).size());
			// The null posterPresenterID keeps the Cells filter; posters 1 and 3 were inserted
			// without a presenter ID, and poster 2's p9 is outside Cells anyway.
			values.put("posterPresenterID", null);
			assertEquals("a null value matches an empty column", 2, PosterQueries.search(helper, null, null, values).size());
		} finally {
			helper.close();
		}
	}

	@Test
	public void aPosterOpensItsDetailThenItsImageAndKeepsBookmarkAndNotes() throws Exception {
		threePosters();
		presenter("p9", "Bob Young", "Young", "1", null);
		PosterData poster = stored("2");
		// The controller is kept so this detail screen can be paused and resumed around a second
		// detail screen.
		ActivityController<DelegatedActivity> back = Robolectric.buildActivity(DelegatedActivity.class,
				intent(DelegatedActivity.class).putExtra("activityDelegateExtraId", 5).putExtra("posterData", poster)).setup();
		DelegatedActivity detail = back.get();
		assertEquals("alpha", text(detail, R.id.delegate_title));
		ViewGroup footer = (ViewGroup) detail.findViewById(R.id.delegate_footer);
		// Footer child 2 opens the poster's presenter list and child 0 the full poster screen.
		assertEquals(5, footer.getChildCount());
		footer.getChildAt(2).performClick();
		ListView presenters = (ListView) Robolectric.buildActivity(DelegatedActivity.class, nextStarted()).setup().get()
				.findViewById(R.id.delegate_list);
		assertEquals("[Bob Young]", shown(presenters, null));
		// Opening poster 1's detail while this one is paused checks that, after resuming, the
		// image click still carries alpha and not Beta.
		back.pause();
		delegate(5, "posterData", stored("1"));
		back.resume();
		footer.getChildAt(0).performClick();
		Intent show = nextStarted();
		assertEquals(PosterShowActivity.class.getName(), show.getComponent().getClassName());
		assertEquals("back on the first poster", "alpha", ((PosterData) show.getSerializableExtra("posterData")).getPosterTitle());

		ActivityController<PosterShowActivity> controller = Robolectric.buildActivity(PosterShowActivity.class, show).setup();
		PosterShowActivity screen = controller.get();
		WebView image = (WebView) screen.findViewById(R.id.poster);
		// No file for the poster is in the image loader's disc cache yet, so the web view gets a
		// not-downloaded page.
		assertTrue(shadowOf(image).getLastLoadDataWithBaseURL().data.contains("not downloaded"));
		// An empty file at the cache path for the poster's sized URL is enough; pause and resume
		// reload, and the web view now points at a file URL.
		String url = poster.getFilenameURL(EventScribeApplication.getAccountDetails(), null, null, screen.getString(R.string.poster_size));
		new FileOutputStream(ImageLoader.getInstance().getDiscCache().get(url)).close();
		controller.pause().resume();
		assertTrue(shadowOf(image).getLastLoadDataWithBaseURL().data.contains("file://"));

		// Poster 2 starts bookmarked, so the toggle stores 0, hides the bookmark mark and pushes
		// bookmark 0 with null notes.
		screen.findViewById(R.id.bookmark_toggle).performClick();
		assertEquals("0", stored("2").getBookmarked());
		assertEquals(View.INVISIBLE, screen.findViewById(R.id.bookmark).getVisibility());
		assertEquals("0/null", pushed("2", 1));

		// Read before editing, so the later screen opens with a poster holding the old notes and
		// its text can only come from the stored row.
		PosterData opened = stored("2");
		screen.gotoNotes(null);
		((EditText) screen.findViewById(R.id.poster_notes)).setText("fig 3 too");
		// Tearing the screen down saves the typed notes and starts AutoSyncService for poster
		// notes; after pushPosterNotes the second push for poster 2 must carry bookmark 0 and the
		// new text.
		controller.pause().stop().destroy();
		assertEquals("fig 3 too", stored("2").getNotes());
		assertEquals(AutoSyncService.SYNC_POSTER_NOTES, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getIntExtra("syncWhat", 0));
		StubServerRule.pushPosterNotes(2);
		assertEquals("0/fig 3 too", pushed("2", 2));

		PosterShowActivity again = Robolectric.buildActivity(PosterShowActivity.class,
				intent(PosterShowActivity.class).putExtra("posterData", opened)).setup().get();
		assertEquals("fig 3 too", text(again, R.id.poster_notes));
	}

	@Test
	public void theListTogglesAPostersBookmarkAndPushesIt() throws Exception {
		threePosters();
		// Search option 2 lists Gamma first, so the bookmark in row 0 belongs to poster 3.
		ListView list = list(PosterSearchActivity.class, intent(PosterSearchActivity.class).putExtra("searchOption", 2));
		shown(list, null);
		// getView builds a fresh row view from the adapter, and its bookmark still acts on poster
		// 3.
		View bookmark = list.getAdapter().getView(0, null, list).findViewById(R.id.poster_bookmark);
		bookmark.performClick();
		assertEquals("1", stored("3").getBookmarked());
		assertEquals("1/null", pushed("3", 1));

		// With the server stopped, the second toggle is stored but its push fails; the loop polls
		// the row for up to about five seconds until synced reads 0.
		StubServer.stop();
		bookmark.performClick();
		assertEquals("0", stored("3").getBookmarked());
		for (int i = 0; i < 500 && !"0".equals(stored("3").getSynced()); i++) {
			Thread.sleep(10);
		}
		assertEquals("a failed push is kept for the next sync", "0", stored("3").getSynced());
	}

	@Test
	public void vendorAndAwardeeScreensShowTheirItem() throws Exception {
		BoothData booth = Rows.make(BoothData.class, "companyName", "Acme", "companyBoothNumber", "12", "companyEmail", "a@acme.example");
		DelegatedActivity vendor = delegate(2, "boothData", booth);
		assertEquals("Acme", text(vendor, R.id.delegate_title));
		assertEquals("Booth 12", text(vendor, R.id.delegate_subtitle));
		assertEquals("a@acme.example", text(vendor, R.id.delegate_body));

		// The award screen uses the same presenter key as the speaker screen but shows the award
		// as subtitle and the bio as body.
		DelegatedActivity award = delegate(3, "presenter", Rows.make(PresenterData.class, "presenterID", "s2", "presenterFullName", "Al Brown",
				"presenterAward", "Best Paper", "presenterBio", "Works on cells."));
		assertEquals("Best Paper", text(award, R.id.delegate_subtitle));
		assertEquals("Works on cells.", text(award, R.id.delegate_body));
	}
}
