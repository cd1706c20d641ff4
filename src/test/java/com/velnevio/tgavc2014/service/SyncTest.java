/*
 * Runs AutoSyncService under Robolectric against the stub server and checks the local database
 * afterwards. StubServerRule starts a server with empty recorded state before each test and stops
 * it after, while open() and close() wrap each test in the shared DatabaseHelper. Tests seed user
 * changes through the DAOs, run one or more syncs, then compare table counts, stored flags and the
 * requests the server recorded. The last test bypasses the network and feeds a truncated document
 * straight to ExhibitorFeedHandler.
 */
package com.velnevio.tgavc2014.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.velnevio.tgavc2014.EventScribeApplication;
import com.velnevio.tgavc2014.Rows;
import com.velnevio.tgavc2014.banners.BannerData;
import com.velnevio.tgavc2014.container.ContainerData;
import com.velnevio.tgavc2014.dataset.AccountDetails;
import com.velnevio.tgavc2014.dataset.AppUserData;
import com.velnevio.tgavc2014.dataset.AttendeeData;
import com.velnevio.tgavc2014.dataset.BoothData;
import com.velnevio.tgavc2014.dataset.MessageData;
import com.velnevio.tgavc2014.dataset.NotesData;
import com.velnevio.tgavc2014.dataset.PosterData;
import com.velnevio.tgavc2014.dataset.PresentationData;
import com.velnevio.tgavc2014.dataset.PresenterData;
import com.velnevio.tgavc2014.dataset.ScheduleData;
import com.velnevio.tgavc2014.db.DatabaseHelper;
import com.velnevio.tgavc2014.parsing.handlers.ExhibitorFeedHandler;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SyncTest {

	/**
	 * counts() reports sizes in this order, so the expected list in the first test lines up with
	 * it: 5 booths, 3 presentations, 6 presenters, and so on, down to 1 container.
	 */
	private static final Class[] TABLES = { BoothData.class, PresentationData.class, PresenterData.class, ScheduleData.class,
			PosterData.class, MessageData.class, BannerData.class, AttendeeData.class, AppUserData.class, ContainerData.class };

	@Rule
	public StubServerRule server = new StubServerRule();

	private DatabaseHelper helper;

	@Before
	public void open() {
		helper = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
	}

	@After
	public void close() {
		helper.close();
	}

	private List<Long> counts() throws Exception {
		List<Long> counts = new ArrayList<Long>();
		for (Class table : TABLES) {
			counts.add(helper.getDao(table).countOf());
		}
		return counts;
	}

	private <T> T row(Class<T> type, String column, String value) throws Exception {
		// Takes the first matching row; with no match get(0) throws IndexOutOfBoundsException and
		// the test fails.
		return (T) helper.getDao(type).queryForEq(column, value).get(0);
	}

	private void favourite(String presentationID) throws Exception {
		// Bookmarks the presentation and flags it unsynced, the state the tests expect a sync to
		// push to the favourites endpoint.
		PresentationData presentation = row(PresentationData.class, "presentationID", presentationID);
		presentation.setBookmarked("1");
		presentation.setSynced("0");
		helper.getPresentationDao().update(presentation);
	}

	@Test
	public void fullSyncFillsEveryTableOnceAndKeepsTheUsersChanges() throws Exception {
		StubServerRule.sync();
		List<Long> counts = counts();
		assertEquals(Arrays.asList(5L, 3L, 6L, 4L, 4L, 2L, 3L, 2L, 2L, 1L), counts);
		AccountDetails account = EventScribeApplication.getAccountDetails();
		assertTrue(account.isExhibitorsDownloaded() && account.isPostersDownloaded() && account.isEventInfoDownloaded());
		assertEquals("Number", EventScribeApplication.getConfigInfo().getPosterSort());
		assertEquals("Track", account.getLabels().get(19));

		BoothData booth = row(BoothData.class, "boothID", "503");
		booth.setVisited("1");
		helper.getBoothDao().update(booth);
		favourite("202");
		// A booth that exists only locally; the unchanged counts checked after the next sync mean
		// it is not kept and no row is duplicated.
		Rows.insert(BoothData.class, "boothID", "599");
		StubServerRule.sync();

		assertEquals(counts, counts());
		assertEquals("1", row(BoothData.class, "boothID", "503").getVisited());
		booth.setBookmarked("1");
		// update returns the number of rows changed, so 1 shows the old object still matches a
		// stored row by its ID.
		assertEquals("a row read before the sync is saved after it", 1, helper.getBoothDao().update(booth));
		assertEquals("1", row(PresentationData.class, "presentationID", "202").getBookmarked());
		// received() matches any path containing "FavPush", and the first such request carried the
		// favourited presentation.
		assertEquals("202", StubServer.received("FavPush").get(0).get("presentationID"));
		// After a successful push no presentation is left flagged unsynced.
		assertTrue(helper.getPresentationDao().queryForEq("synced", "0").isEmpty());
	}

	@Test
	public void pushedNotesComeBackInTheFeeds() throws Exception {
		StubServerRule.sync();
		PosterData poster = row(PosterData.class, "posterID", "301");
		poster.setNotes("See figures 2 & 3");
		poster.setSynced("0");
		helper.getPosterDao().update(poster);
		StubServerRule.pushPosterNotes(301);
		// The poster notes push alone sets the poster back to synced.
		assertEquals("1", row(PosterData.class, "posterID", "301").getSynced());
		NotesData notes = new NotesData("booth", "501", "1235", "986");
		notes.setNotes("Ask for a demo");
		helper.getNotesDao().create(notes);
		StubServerRule.sync();

		// Clearing both tables locally means the next sync can only restore the notes from the
		// server's docking feeds, which proves the pushes reached it.
		helper.getPosterDao().deleteBuilder().delete();
		helper.getNotesDao().deleteBuilder().delete();
		StubServerRule.sync();
		assertEquals("See figures 2 & 3", row(PosterData.class, "posterID", "301").getNotes());
		assertEquals("Ask for a demo", row(NotesData.class, "itemID", "501").getNotes());
	}

	@Test
	public void aSyncWithTheServerStoppedLeavesTheStoredData() throws Exception {
		StubServerRule.sync();
		List<Long> counts = counts();
		favourite("201");
		// The rule's later stop() does nothing once the server is already closed.
		StubServer.stop();
		StubServerRule.sync();
		assertEquals(counts, counts());
		// With nothing reachable, the favourite stays flagged unsynced so a later sync can push
		// it.
		assertEquals(1, helper.getPresentationDao().queryForEq("synced", "0").size());
	}

	@Test
	public void aFeedCutShortStoresNothing() throws Exception {
		ExhibitorFeedHandler handler = new ExhibitorFeedHandler(RuntimeEnvironment.getApplication(), null);
		try {
			SAXParserFactory.newInstance().newSAXParser().parse(
					new InputSource(new StringReader("<feed><booth><boothID>9</boothID></booth><booth>")), handler);
			fail();
		} catch (SAXException expected) {
		}
		assertFalse(handler.isSuccessful());
		// Even the complete first booth (ID 9) is not stored.
		assertEquals(0, helper.getBoothDao().countOf());
	}
}
