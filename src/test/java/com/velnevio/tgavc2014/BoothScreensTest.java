/*
 * Exercises the booth list and booth detail screens under Robolectric against the stub server.
 * Rows are inserted through Rows.insert and screens are built from their intents. Results are read
 * from adapters, stored rows, started intents, toasts and the requests the stub server received.
 * Each test first turns on exhibitor booths through the shared config map. Helpers poll the main
 * looper for asynchronous list loads and database writes, and read rows back through
 * DatabaseHelper, closing it after each query.
 */
package com.velnevio.tgavc2014;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.velnevio.tgavc2014.dataset.BoothData;
import com.velnevio.tgavc2014.db.DatabaseHelper;
import com.velnevio.tgavc2014.service.StubServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BoothScreensTest {

	@Rule
	public StubServerRule server = new StubServerRule();

	@Before
	public void setUp() {
		EventScribeApplication.getConfigInfo().put("showExBooths", "1");
	}

	/**
	 * Builds a booth row from key/value pairs. The eight fixed entries give boothID "b" plus the
	 * number, the name, the booth number and exhibitor flag 1, and the extra pairs follow them.
	 * For example booth("Acme", "12") is stored with boothID "b12".
	 */
	private static BoothData booth(String name, String number, String... more) throws Exception {
		String[] all = new String[8 + more.length];
		String[] base = { "boothID", "b" + number, "companyName", name, "companyBoothNumber", number, "isExhibitor", "1" };
		System.arraycopy(base, 0, all, 0, 8);
		System.arraycopy(more, 0, all, 8, more.length);
		return Rows.insert(BoothData.class, all);
	}

	/**
	 * Reads the row fresh from the database by boothID, so tests see what screens wrote. get(0)
	 * throws if no row matches.
	 */
	private static BoothData stored(String boothID) throws Exception {
		DatabaseHelper helper = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
		try {
			return (BoothData) helper.getBoothDao().queryForEq("boothID", boothID).get(0);
		} finally {
			helper.close();
		}
	}

	/**
	 * Polls up to 500 times, idling the main looper and sleeping 10 ms between checks (about 5
	 * seconds), then asserts the condition with the given message.
	 */
	private static void await(String what, Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 500 && !done.call(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertTrue(what, done.call());
	}

	/** Waits until the list shows a new adapter, and returns what its rows hold. */
	private static List<String> shown(BoothSearchActivity activity, ListAdapter old) throws Exception {
		// Comparing against the old adapter waits for a fresh result rather than the one already
		// present before a filter change.
		await("the list is shown", () -> activity.getListView().getAdapter() != null && activity.getListView().getAdapter() != old);
		return rows(activity);
	}

	private static List<String> rows(BoothSearchActivity activity) {
		ListAdapter adapter = activity.getListView().getAdapter();
		List<String> rows = new ArrayList<String>();
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			// Rows are either BoothData or, in the category list, plain strings.
			rows.add(item instanceof BoothData ? ((BoothData) item).getCompanyName() : (String) item);
		}
		return rows;
	}

	private static BoothSearchActivity openList(Intent intent) throws Exception {
		ActivityController<BoothSearchActivity> controller = Robolectric.buildActivity(BoothSearchActivity.class, intent).create();
		// The adapter present right after create is captured, so shown waits for the one set after
		// the activity starts.
		ListAdapter first = controller.get().getListView().getAdapter();
		controller.start().resume().visible();
		shown(controller.get(), first);
		return controller.get();
	}

	private static Intent exhibitors() {
		return new Intent(RuntimeEnvironment.getApplication(), BoothSearchActivity.class).putExtra("isExhibitor", true);
	}

	private static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	private static void click(View view) {
		view.performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void exhibitorListFiltersOrdersAndNarrowsToACategory() throws Exception {
		booth("Zeta Labs", "10", "companyKeywords", "Food, Tools");
		booth("alpha Co", "9", "companyKeywords", "Tools");
		booth("Mid Inc", "A2", "companyKeywords", "Food");
		booth("Sponsor Only", "1", "isExhibitor", "0", "isSponsor", "1");
		BoothSearchActivity list = openList(exhibitors());
		// Default order is by company name ignoring case. The sponsor-only booth is left out
		// because its later isExhibitor pair is 0.
		assertEquals("[alpha Co, Mid Inc, Zeta Labs]", rows(list).toString());

		click(list.findViewById(R.id.booth_num_ord));
		// The expected booth-number order puts 9 before 10 and A2 last.
		assertEquals("[alpha Co, Zeta Labs, Mid Inc]", rows(list).toString());

		click(list.findViewById(R.id.categories_ord));
		// Categories are the distinct keywords split on commas. Clicking the first, Food, narrows
		// the list to its booths, the same as opening with a category extra.
		assertEquals("[Food, Tools]", rows(list).toString());
		list.getListView().performItemClick(null, 0, 0);
		assertEquals("[Mid Inc, Zeta Labs]", rows(list).toString());
		assertEquals("[Mid Inc, Zeta Labs]", rows(openList(exhibitors().putExtra("category", "Food"))).toString());

		ListAdapter before = list.getListView().getAdapter();
		((EditText) list.findViewById(R.id.search_filter)).setText("1");
		// Among exhibitors only booth 10 contains "1"; booth 1 is the sponsor-only row.
		assertEquals("a booth number matches only among exhibitors", "[Zeta Labs]", shown(list, before).toString());
	}

	@Test
	public void exhibitorListFiltersVisitedAndBookmarked() throws Exception {
		booth("Seen", "1", "visited", "1");
		booth("Kept", "2", "bookmarked", "1");
		booth("Other", "3");
		BoothSearchActivity list = openList(exhibitors());
		click(list.findViewById(R.id.visited_filter));
		assertEquals("[Seen]", rows(list).toString());
		// A second click turns the visited filter off again, bringing all three booths back.
		click(list.findViewById(R.id.visited_filter));
		assertEquals(3, rows(list).size());

		assertEquals("[Kept]", rows(openList(exhibitors().putExtra("bookmarkedOnly", true))).toString());
	}

	@Test
	public void sponsorsAreOrderedByLevelAndOpenTheirWebsite() throws Exception {
		booth("Silver Corp", "5", "isSponsor", "1", "sponsorLevel", "2 Silver", "companyWebsite", "http://silver.example/");
		booth("Gold Corp", "6", "isSponsor", "1", "sponsorLevel", "1 Gold", "companyWebsite", "http://gold.example/");
		booth("Plain Booth", "7");
		BoothSearchActivity list = openList(new Intent(RuntimeEnvironment.getApplication(), BoothSearchActivity.class)
				.putExtra("isSponsors", true));
		// Sponsors sort by their level text, "1 Gold" before "2 Silver". The booth without
		// isSponsor is left out.
		assertEquals("[Gold Corp, Silver Corp]", rows(list).toString());
		View row = list.getListView().getAdapter().getView(0, null, list.getListView());
		assertEquals("1 Gold", ((TextView) row.findViewById(R.id.sponsor_level)).getText().toString());
		assertEquals(View.GONE, row.findViewById(R.id.booth_number).getVisibility());

		// Clicking a sponsor opens its website as a VIEW intent.
		list.getListView().performItemClick(null, 0, 0);
		Intent opened = nextStarted();
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://gold.example/", opened.getDataString());
	}

	/**
	 * The booth is passed as the boothData extra, read back from the database so it carries stored
	 * values.
	 */
	private static BoothDisplayActivity openBooth(String boothID) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), BoothDisplayActivity.class)
				.putExtra("boothData", stored(boothID));
		return Robolectric.buildActivity(BoothDisplayActivity.class, intent).setup().get();
	}

	@Test
	public void boothScreenShowsTheBoothAndKeepsBookmarkAndVisited() throws Exception {
		booth("Acme", "12", "companyEmail", "info@acme.example", "companyFacebook", "http://fb.example/acme",
				"companyWebsite", "http://acme.example/", "companyAddress1", "Hall B", "companyTwitter", "@acme", "bitly", "http://sh.example/1",
				"companyLinkedIn", "http://in.example/acme");
		BoothDisplayActivity screen = openBooth("b12");
		assertEquals("Acme", ((TextView) screen.findViewById(R.id.company_name)).getText().toString());
		assertEquals("Booth 12", ((TextView) screen.findViewById(R.id.booth_number)).getText().toString());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.company_email).getVisibility());
		// Pairs of view id and the drawable resource it must be created from, checked two at a
		// time.
		int[] links = { R.id.facebook_link, R.drawable.menu2iconfacebook, R.id.linked_in_link, R.drawable.menu2iconlinkedin,
				R.id.twitter_link, R.drawable.menu2icontwitter };
		for (int i = 0; i < links.length; i += 2) {
			assertEquals(links[i + 1], shadowOf(((ImageView) screen.findViewById(links[i])).getDrawable()).getCreatedFromResId());
		}
		click(screen.findViewById(R.id.facebook_link));
		assertEquals("http://fb.example/acme", nextStarted().getDataString());
		click(screen.findViewById(R.id.linked_in_link));
		assertEquals("http://in.example/acme", nextStarted().getDataString());
		click(screen.findViewById(R.id.twitter_link));
		// The handle "@acme" becomes a twitter.com link.
		assertEquals("https://twitter.com/acme", nextStarted().getDataString());

		ViewGroup footer = (ViewGroup) screen.findViewById(R.id.footer_icons);
		// The footer here has five icons: index 2 toggles bookmark, 3 sets visited and 4 toasts
		// the booth number and address.
		assertEquals(5, footer.getChildCount());
		click(footer.getChildAt(0));
		assertEquals("booth", nextStarted().getStringExtra("itemType"));
		click(footer.getChildAt(1));
		assertEquals("http://acme.example/", nextStarted().getDataString());
		click(footer.getChildAt(2));
		click(footer.getChildAt(3));
		assertEquals("1", stored("b12").getBookmarked());
		assertEquals("1", stored("b12").getVisited());
		click(footer.getChildAt(4));
		assertEquals("Booth 12\nHall B", ShadowToast.getTextOfLatestToast());

		// Reopening from the stored row and clicking the bookmark icon again clears it while
		// visited stays set, so the toggle starts from stored state.
		screen = openBooth("b12");
		click(((ViewGroup) screen.findViewById(R.id.footer_icons)).getChildAt(2));
		assertEquals("0", stored("b12").getBookmarked());
		assertEquals("1", stored("b12").getVisited());
	}

	@Test
	public void configuredButtonsAddTheContactAndShareTheBooth() throws Exception {
		// Button codes 39 and 6 give a footer of just those two: add contact and share.
		EventScribeApplication.getConfigInfo().put("exButtons", "39,6");
		booth("Acme", "12", "companyTelephone", "555-0100", "bitly", "http://sh.example/1");
		BoothDisplayActivity screen = openBooth("b12");
		// This booth has no LinkedIn URL, so its link is hidden.
		assertEquals(View.GONE, screen.findViewById(R.id.linked_in_link).getVisibility());
		ViewGroup footer = (ViewGroup) screen.findViewById(R.id.footer_icons);
		assertEquals(2, footer.getChildCount());
		click(footer.getChildAt(0));
		Intent contact = nextStarted();
		assertEquals(ContactsContract.Intents.Insert.ACTION, contact.getAction());
		assertEquals("555-0100", contact.getStringExtra(ContactsContract.Intents.Insert.PHONE));
		click(footer.getChildAt(1));
		// Share goes through a chooser; the share intent itself is the chooser's EXTRA_INTENT.
		Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://sh.example/1"));
	}

	@Test
	public void shortLinkArrivesFromTheStandIn() throws Exception {
		booth("Acme", "12");
		BoothDisplayActivity screen = openBooth("b12");
		// Opening the booth asks the stub server to shorten its link; the reply is stored on the
		// row asynchronously.
		await("short link stored", () -> stored("b12").getBitly() != null);
		assertTrue(StubServer.received("shorten").get(0).get("uri").contains("BoothID=b12"));
		assertTrue(stored("b12").getBitly().startsWith("http://bit.ly/"));
		click(screen.findViewById(R.id.share));
		Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_HTML_TEXT).contains(stored("b12").getBitly()));
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(stored("b12").getBitly()));
	}

	@Test
	public void sendInfoIsRefusedWhenEmptyAndReachesTheServer() throws Exception {
		// The screen takes the company ID from its intent. sendInfo with only a name is refused by
		// a toast.
		SendExhibitorInfoActivity screen = Robolectric.buildActivity(SendExhibitorInfoActivity.class,
				new Intent().putExtra("companyID", "c1")).setup().get();
		((EditText) screen.findViewById(R.id.send_info_name)).setText("Ann Lee");
		screen.sendInfo(null);
		assertEquals("Please enter your name and email.", ShadowToast.getTextOfLatestToast());
		((EditText) screen.findViewById(R.id.send_info_email)).setText("ann@x.example");
		screen.sendInfo(null);
		// The request runs asynchronously, so the test waits for the success toast before reading
		// what the stub server received.
		await("sent", () -> "Your information was sent.".equals(ShadowToast.getTextOfLatestToast()));
		Map<String, String> sent = StubServer.received("sendInfo").get(0);
		assertEquals("c1 Ann Lee ann@x.example", sent.get("CompanyID") + " " + sent.get("Name") + " " + sent.get("Email"));
	}
}
