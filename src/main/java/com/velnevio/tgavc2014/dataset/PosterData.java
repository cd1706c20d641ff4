/*
 * ORMLite maps each poster of an event to a row of PosterData. The class is Serializable so a
 * poster can be passed between screens. Most accessors return one column as stored. The
 * bookmarked, notes and synced columns have setters for the user's changes. Image links fill the
 * AppConstants.IMAGE_URL pattern with the folder "posters", an event id and a file name.
 */
package com.velnevio.tgavc2014.dataset;

import com.velnevio.tgavc2014.util.AppConstants;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One poster with its presenter, schedule and the user's bookmark and notes. synced is "0" while
 * the user's changes wait to be pushed.
 */
@DatabaseTable(tableName = "PosterData")
public class PosterData implements Serializable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(generatedId = true, columnName = "id") private int id;
	@DatabaseField(columnName = "posterID") private String posterID = null;
	@DatabaseField(columnName = "posterNumber") private String posterNumber = null;
	@DatabaseField(columnName = "posterTitle") private String posterTitle = null;
	@DatabaseField(columnName = "posterTitleSorting") private String posterTitleSorting = null;
	@DatabaseField(columnName = "posterAbstract") private String posterAbstract = null;
	@DatabaseField(columnName = "posterPresenterID") private String posterPresenterID = null;
	@DatabaseField(columnName = "posterPresenterFirstName") private String posterPresenterFirstName = null;
	@DatabaseField(columnName = "posterPresenterLastname") private String posterPresenterLastname = null;
	@DatabaseField(columnName = "posterAuthors") private String posterAuthors = null;
	@DatabaseField(columnName = "posterTrack") private String posterTrack = null;
	@DatabaseField(columnName = "topic") private String topic = null;
	@DatabaseField(columnName = "posterDate") private String posterDate = null;
	@DatabaseField(columnName = "posterTime") private String posterTime = null;
	@DatabaseField(columnName = "posterStartTimeUNIX") private long posterStartTimeUNIX;
	@DatabaseField(columnName = "posterSessionName") private String posterSessionName = null;
	/**
	 * Starts as "0"; setBookmarked below only ever writes "1" or "0".
	 */
	@DatabaseField(columnName = "bookmarked") private String bookmarked = "0";
	@DatabaseField(columnName = "notes") private String notes = null;
	/**
	 * Starts as "1"; setSynced is the only method here that changes it.
	 */
	@DatabaseField(columnName = "synced") private String synced = "1";
	@DatabaseField(canBeNull = false, columnName = "appClientID") private String appClientID = null;
	@DatabaseField(canBeNull = false, columnName = "appEventID") private String appEventID = null;

	public String getPosterID() {
		return posterID;
	}

	public String getPosterNumber() {
		return posterNumber;
	}

	public String getPosterTitle() {
		return posterTitle;
	}

	public String getPosterAbstract() {
		return posterAbstract;
	}

	public String getPosterPresenterID() {
		return posterPresenterID;
	}

	public String getPosterPresenterName() {
		// Joins the first and last name with one space. A missing part shows as "null", so first
		// name F with no last name gives "F null".
		return posterPresenterFirstName + " " + posterPresenterLastname;
	}

	public String getPosterAuthors() {
		return posterAuthors;
	}

	public String getPosterTrack() {
		return posterTrack;
	}

	public String getPosterDate() {
		return posterDate;
	}

	public String getPosterTime() {
		return posterTime;
	}

	public String getPosterSessionName() {
		return posterSessionName;
	}

	public String getBookmarked() {
		return bookmarked;
	}

	public void setBookmarked(AccountDetails account, boolean bookmark) {
		// Stores "1" for true and "0" for false.
		this.bookmarked = bookmark ? "1" : "0";
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		// Stores the text as given; unlike NotesData.setNotes, this leaves synced unchanged.
		this.notes = notes;
	}

	public String getSynced() {
		return synced;
	}

	public void setSynced(String synced) {
		this.synced = synced;
	}

	/**
	 * The poster image of the given size on the event's image host.
	 */
	public String getFilenameURL(AccountDetails account, SettingsInfo settings, String format, String size) {
		// The file part is posterID, "_", size, then ".jpg", so poster P7 at size "large" gives
		// "P7_large.jpg". The event id comes from the account, not from this row's appEventID.
		return String.format(AppConstants.IMAGE_URL, "posters", account.getAccountEventID(), posterID + "_" + size + ".jpg");
	}

	public String getThumbnailURL() {
		// Uses this row's appEventID and the fixed suffix "_thumb.jpg", so poster P7 gives
		// "P7_thumb.jpg".
		return String.format(AppConstants.IMAGE_URL, "posters", appEventID, posterID + "_thumb.jpg");
	}
}
