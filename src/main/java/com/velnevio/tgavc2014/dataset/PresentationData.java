/*
 * ORMLite maps each presentation of an event to a row of PresentationData. The class is
 * Serializable for passing between screens and IShareable for sharing. Most accessors return
 * columns as stored; a few turn text into types, such as timeDisplay into a flag and the slide
 * count into an int. Links to audio, handouts, slide thumbnails and full slides each fill the
 * AppConstants.IMAGE_URL pattern with a folder, an event id and a file name. The bookmarked,
 * synced and presenters columns are the ones with setters.
 */
package com.velnevio.tgavc2014.dataset;

import com.velnevio.tgavc2014.interfaces.IShareable;
import com.velnevio.tgavc2014.util.AppConstants;
import com.velnevio.tgavc2014.util.BookmarkUtils;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One presentation of the schedule with the user's favourite flag (bookmarked). synced is "0"
 * while the favourite waits to be pushed.
 */
@DatabaseTable(tableName = "PresentationData")
public class PresentationData implements Serializable, IShareable {

	private static final long serialVersionUID = 1L;

	@DatabaseField(generatedId = true, columnName = "id") private int id;
	@DatabaseField(columnName = "presentationID") private String presentationID = null;
	@DatabaseField(columnName = "presentationTitle") private String presentationTitle = null;
	@DatabaseField(columnName = "presentationAbstractText") private String presentationAbstractText = null;
	@DatabaseField(columnName = "trackName") private String trackName = null;
	@DatabaseField(columnName = "sessionName") private String sessionName = null;
	@DatabaseField(columnName = "presentationDate") private String presentationDate = null;
	@DatabaseField(columnName = "presentationTimeStart") private String presentationTimeStart = null;
	@DatabaseField(columnName = "presentationTimeEnd") private String presentationTimeEnd = null;
	/**
	 * Start and end are kept as numbers beside the date and time text, so they can be compared
	 * without parsing.
	 */
	@DatabaseField(columnName = "presentationStartUNIX") private long presentationStartUNIX;
	@DatabaseField(columnName = "presentationEndUNIX") private long presentationEndUNIX;
	@DatabaseField(columnName = "timeLength") private String timeLength = null;
	@DatabaseField(columnName = "timeDisplay") private String timeDisplay = null;
	@DatabaseField(columnName = "presentationRoom") private String presentationRoom = null;
	@DatabaseField(columnName = "presentationSlidesCount") private String presentationSlidesCount = null;
	@DatabaseField(columnName = "buttons") private String buttons = null;
	@DatabaseField(columnName = "presenters") private String presenters = null;
	@DatabaseField(columnName = "mp3Segments") private String mp3Segments = null;
	@DatabaseField(columnName = "audioFile") private String audioFile = null;
	@DatabaseField(columnName = "pdfFile") private String pdfFile = null;
	@DatabaseField(columnName = "urlOther") private String urlOther = null;
	@DatabaseField(columnName = "urlVideo") private String urlVideo = null;
	@DatabaseField(columnName = "bitly") private String bitly = null;
	/**
	 * Favourite flag: it starts as "0" and setBookmarked writes it exactly as given.
	 */
	@DatabaseField(columnName = "bookmarked") private String bookmarked = "0";
	@DatabaseField(columnName = "synced") private String synced = "1";
	@DatabaseField(canBeNull = false, columnName = "appClientID") private String appClientID = null;
	@DatabaseField(canBeNull = false, columnName = "appEventID") private String appEventID = null;

	public String getPresentationID() {
		return presentationID;
	}

	public String getPresentationTitle() {
		return presentationTitle;
	}

	public String getPresentationAbstractText() {
		return presentationAbstractText;
	}

	public String getTrackName() {
		return trackName;
	}

	public String getSessionName() {
		return sessionName;
	}

	public String getPresentationDate() {
		return presentationDate;
	}

	public String getPresentationTimeStart() {
		return presentationTimeStart;
	}

	public String getPresentationTimeEnd() {
		return presentationTimeEnd;
	}

	public long getPresentationStartUNIX() {
		return presentationStartUNIX;
	}

	public long getPresentationEndUNIX() {
		return presentationEndUNIX;
	}

	public String getTimeLength() {
		return timeLength;
	}

	public boolean timeDisplay() {
		// True only for the exact text "1"; null or any other value gives false.
		return "1".equals(timeDisplay);
	}

	public String getPresentationRoom() {
		return presentationRoom;
	}

	public String getPresentationSlidesCount() {
		return presentationSlidesCount;
	}

	public int getSlidesCount() {
		try {
			// "24" gives 24. Null, "" and "24 slides" each throw NumberFormatException, which is
			// caught and gives 0.
			return Integer.parseInt(presentationSlidesCount);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public String getButtons() {
		return buttons;
	}

	/**
	 * presenters is the one schedule column with a setter, so it can be replaced on a loaded row.
	 */
	public void setPresenters(String presenters) {
		this.presenters = presenters;
	}

	public String getMp3Segments() {
		return mp3Segments;
	}

	public boolean hasAudio(AccountDetails account) {
		// Decided by audioFile alone, through BookmarkUtils.hasValue.
		return BookmarkUtils.hasValue(audioFile);
	}

	public String getAudioURL(AccountDetails account) {
		// Uses the folder "audio", the account's event id and audioFile as the file name, as
		// stored.
		return String.format(AppConstants.IMAGE_URL, "audio", account.getAccountEventID(), audioFile);
	}

	public String getPDFUrl() {
		// Uses the folder "handouts", this row's appEventID and the stored pdfFile name.
		return String.format(AppConstants.IMAGE_URL, "handouts", appEventID, pdfFile);
	}

	public String getUrlOther() {
		return urlOther;
	}

	public String getUrlVideo() {
		return urlVideo;
	}

	public String getBitly() {
		return bitly;
	}

	public String getBookmarked() {
		return bookmarked;
	}

	public void setBookmarked(String bookmarked) {
		this.bookmarked = bookmarked;
	}

	public void setSynced(String synced) {
		this.synced = synced;
	}

	/**
	 * The thumbnail of the given slide number.
	 */
	public String getThumbnailURL(String slide) {
		// The file part is presentationID, "_", the slide number, then ".jpg": presentation 88
		// with slide 3 gives "88_3.jpg" in the folder "thumbs".
		return String.format(AppConstants.IMAGE_URL, "thumbs", appEventID, presentationID + "_" + slide + ".jpg");
	}

	/**
	 * The full slide of the given number, in the event's slide format (jpg when none is set).
	 */
	public String getFilenameURL(AccountDetails account, SettingsInfo settings, String slideFmt, String slide) {
		// The extension is slideFmt when BookmarkUtils.hasValue accepts it, otherwise "jpg". With
		// slideFmt "png", presentation 88 and slide 3, the file is "88_3.png" under "slides". The
		// event id comes from the account.
		return String.format(AppConstants.IMAGE_URL, "slides", account.getAccountEventID(), presentationID + "_" + slide + "."
				+ (BookmarkUtils.hasValue(slideFmt) ? slideFmt : "jpg"));
	}

	@Override
	public String getShareSubject() {
		return presentationTitle;
	}

	@Override
	public String getShareText() {
		// Title, date and start time, separated by spaces. A space and the short link follow only
		// when bitly is set; otherwise nothing is appended.
		return presentationTitle + " " + presentationDate + " " + presentationTimeStart + (bitly == null ? "" : " " + bitly);
	}
}
