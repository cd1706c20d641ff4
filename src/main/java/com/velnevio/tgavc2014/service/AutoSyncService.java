/*
 * An IntentService: onHandleIntent runs each intent on the service's worker thread and reads the
 * account passed as "accountDetails". It then either pushes one poster's notes, or, when
 * FeedSyncer.checkFeedFlag is true, pulls every feed in a fixed order and pushes the favourites,
 * posters, notes and ratings still marked unsynced. Each push fills an AppConstants URL format and
 * marks a row synced only when FeedSyncer.urlContentEquals matches the expected reply. Any
 * exception ends the rest of the run, and the database helper is closed on every path.
 */
package com.velnevio.tgavc2014.service;

import android.app.IntentService;
import android.content.Intent;

import com.velnevio.tgavc2014.EventScribeApplication;
import com.velnevio.tgavc2014.dataset.AccountDetails;
import com.velnevio.tgavc2014.dataset.NotesData;
import com.velnevio.tgavc2014.dataset.PosterData;
import com.velnevio.tgavc2014.dataset.PresentationData;
import com.velnevio.tgavc2014.dataset.RatingData;
import com.velnevio.tgavc2014.db.DatabaseHelper;
import com.velnevio.tgavc2014.sync.FeedSyncer;
import com.velnevio.tgavc2014.util.AppConstants;
import com.j256.ormlite.dao.Dao;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Syncs with the event's server off the UI thread. With no "syncWhat", a full sync: when the
 * feed flag allows, every feed is pulled, then what the user changed and could not push yet is
 * pushed. With syncWhat SYNC_POSTER_NOTES, the notes and bookmark of the poster "syncID" are pushed.
 */
public class AutoSyncService extends IntentService {

	public static final int SYNC_POSTER_NOTES = 4;

	/**
	 * Set at the start of each intent; find and every push read it, so they run only after it is
	 * set.
	 */
	private AccountDetails account = null;

	public AutoSyncService() {
		super("AutoSyncService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		account = (AccountDetails) intent.getSerializableExtra("accountDetails");
		DatabaseHelper helper = DatabaseHelper.getInstance(this);
		try {
			if (intent.getIntExtra("syncWhat", 0) == SYNC_POSTER_NOTES) {
				// The poster is matched by id and account scope alone, whatever its synced flag. A
				// missing syncID gives "-1".
				pushPosters(helper.getPosterDao(), "posterID", String.valueOf(intent.getIntExtra("syncID", -1)));
			} else if (FeedSyncer.checkFeedFlag()) {
				// An exception in any pull skips all later pulls and every push for this run.
				FeedSyncer syncer = new FeedSyncer(this, EventScribeApplication.getCurrentConference());
				syncer.syncEventInfo();
				syncer.syncExhibitors();
				syncer.syncSpeakers();
				syncer.syncPresentations();
				syncer.syncSchedule();
				syncer.syncPosters();
				syncer.syncPosterNotes();
				syncer.syncAttendees();
				syncer.syncAppUsers();
				syncer.syncNotes();
				syncer.syncMessages("");
				syncer.syncContainerInfo();
				// Pushes come after the pulls. syncPosterNotes only updates posters already marked
				// synced, so unsynced local edits survive until pushed here.
				pushFavorites(helper.getPresentationDao());
				pushPosters(helper.getPosterDao(), "synced", "0");
				pushNotes(helper.getNotesDao());
				pushRatings(helper.getRatingDao());
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			helper.close();
		}
	}

	/**
	 * Scopes every query to the account's app client and event ids, plus one column equal to
	 * value.
	 */
	private List find(Dao dao, String column, String value) throws Exception {
		Map<String, Object> match = new HashMap<String, Object>();
		match.put("appClientID", account.getAppClientID());
		match.put("appEventID", account.getAppEventID());
		match.put(column, value);
		return dao.queryForFieldValuesArgs(match);
	}

	private static String encode(String text) throws Exception {
		// Null text is sent as an empty parameter. For example, "a b&c" encodes as "a+b%26c".
		return URLEncoder.encode(text == null ? "" : text, "UTF-8");
	}

	private void pushFavorites(Dao dao) throws Exception {
		for (Object row : find(dao, "synced", "0")) {
			PresentationData presentation = (PresentationData) row;
			// The last argument is the reply the server must send back. The date is the current
			// UNIX time in seconds, so 1400000000123 ms gives 1400000000.
			if (FeedSyncer.urlContentEquals(String.format(AppConstants.FAV_PUSH_URL, account.getAccountKey(),
					account.getAccountEventID(), account.getAccountID(), presentation.getPresentationID(),
					presentation.getBookmarked(), System.currentTimeMillis() / 1000L), "SampleClient")) {
				// A row is marked synced only after a matching reply, so a failed push stays at
				// "0" and is retried on the next full sync.
				presentation.setSynced("1");
				dao.update(presentation);
			}
		}
	}

	private void pushPosters(Dao dao, String column, String value) throws Exception {
		for (Object row : find(dao, column, value)) {
			PosterData poster = (PosterData) row;
			// Arguments follow POSTER_PUSH_URL's order: event, client, account, poster id, key,
			// bookmark, and the encoded notes.
			if (FeedSyncer.urlContentEquals(String.format(AppConstants.POSTER_PUSH_URL, account.getAccountEventID(),
					account.getAccountClientID(), account.getAccountID(), poster.getPosterID(), account.getAccountKey(),
					poster.getBookmarked(), encode(poster.getNotes())), "McDorrance")) {
				poster.setSynced("1");
				dao.update(poster);
			}
		}
	}

	private void pushNotes(Dao dao) throws Exception {
		for (Object row : find(dao, "synced", "0")) {
			NotesData notes = (NotesData) row;
			if (FeedSyncer.urlContentEquals(String.format(AppConstants.NOTES_PUSH_URL, account.getAccountEventID(),
					account.getAccountID(), account.getAccountKey(), notes.getItemType(), notes.getItemID(),
					notes.getNotesUNIXstamp(), encode(notes.getNotes())), "SampleClient")) {
				notes.setSynced("1");
				dao.update(notes);
			}
		}
	}

	private void pushRatings(Dao dao) throws Exception {
		for (Object row : find(dao, "synced", "0")) {
			RatingData rating = (RatingData) row;
			if (FeedSyncer.urlContentEquals(String.format(AppConstants.RATINGS_PUSH_URL, account.getAccountEventID(),
					account.getAccountID(), account.getAccountKey(), rating.getPresentationID(),
					rating.getRating()), "SampleClient")) {
				rating.setSynced("1");
				dao.update(rating);
			}
		}
	}
}
