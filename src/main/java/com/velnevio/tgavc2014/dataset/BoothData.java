/*
 * ORMLite maps each booth of an event to a row of the BoothData table. The class also serves as a
 * Serializable value the screens can pass around, and as an IShareable that supplies a share
 * subject and text. Most members return one column unchanged. The bookmarked, visited and bitly
 * columns also have setters, so they are the columns the app changes on a loaded booth. The logo
 * link is built from the shared image URL pattern in AppConstants.
 */
package com.velnevio.tgavc2014.dataset;

import com.velnevio.tgavc2014.interfaces.IShareable;
import com.velnevio.tgavc2014.util.AppConstants;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * One exhibitor or sponsor booth. Flags such as bookmarked, visited, isSponsor and isExhibitor
 * are "1" when set.
 */
@DatabaseTable(tableName = "BoothData")
public class BoothData implements Serializable, IShareable {

	/**
	 * Fixed version for Java serialization; a serialized booth can only be read back by a class
	 * declaring the same value.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Row key the database generates on insert; boothID below is the event's own id for the booth
	 * and is a separate column.
	 */
	@DatabaseField(generatedId = true, columnName = "id") private int id;
	@DatabaseField(columnName = "boothID") private String boothID = null;
	@DatabaseField(columnName = "companyID") private String companyID = null;
	@DatabaseField(columnName = "companyName") private String companyName = null;
	@DatabaseField(columnName = "companyBoothNumber") private String companyBoothNumber = null;
	@DatabaseField(columnName = "companyDescriptionLong") private String companyDescriptionLong = null;
	@DatabaseField(columnName = "companyEmail") private String companyEmail = null;
	@DatabaseField(columnName = "companyTelephone") private String companyTelephone = null;
	@DatabaseField(columnName = "companyWebsite") private String companyWebsite = null;
	@DatabaseField(columnName = "companyAddress1") private String companyAddress1 = null;
	@DatabaseField(columnName = "companyAddress2") private String companyAddress2 = null;
	@DatabaseField(columnName = "companyAddress3") private String companyAddress3 = null;
	@DatabaseField(columnName = "companyLogoRastor") private String companyLogoRastor = null;
	@DatabaseField(columnName = "exLogo1") private String exLogo1 = null;
	@DatabaseField(columnName = "exLogo2") private String exLogo2 = null;
	@DatabaseField(columnName = "companyFacebook") private String companyFacebook = null;
	@DatabaseField(columnName = "companyLinkedIn") private String companyLinkedIn = null;
	@DatabaseField(columnName = "companyTwitter") private String companyTwitter = null;
	@DatabaseField(columnName = "companyKeywords") private String companyKeywords = null;
	@DatabaseField(columnName = "sponsorLevel") private String sponsorLevel = null;
	@DatabaseField(columnName = "isSponsor") private String isSponsor = null;
	@DatabaseField(columnName = "isExhibitor") private String isExhibitor = null;
	/**
	 * bookmarked and visited start as "0", so a booth built here reads as unmarked until a setter
	 * stores "1". The other flags, such as isSponsor, start as null.
	 */
	@DatabaseField(columnName = "bookmarked") private String bookmarked = "0";
	@DatabaseField(columnName = "visited") private String visited = "0";
	@DatabaseField(columnName = "bitly") private String bitly = null;
	/**
	 * The table is created with NOT NULL on both ids, so an insert that lacks either of them
	 * fails.
	 */
	@DatabaseField(canBeNull = false, columnName = "appClientID") private String appClientID = null;
	@DatabaseField(canBeNull = false, columnName = "appEventID") private String appEventID = null;

	public String getBoothID() {
		return boothID;
	}

	public String getCompanyID() {
		return companyID;
	}

	public String getCompanyName() {
		return companyName;
	}

	public String getCompanyBoothNumber() {
		return companyBoothNumber;
	}

	public String getCompanyDescriptionLong() {
		return companyDescriptionLong;
	}

	public String getCompanyEmail() {
		return companyEmail;
	}

	public String getCompanyTelephone() {
		return companyTelephone;
	}

	public String getCompanyWebsite() {
		return companyWebsite;
	}

	public String getCompanyAddress1() {
		return companyAddress1;
	}

	public String getCompanyAddress2() {
		return companyAddress2;
	}

	public String getCompanyAddress3() {
		return companyAddress3;
	}

	public String getCompanyLogoRastor() {
		return companyLogoRastor;
	}

	/**
	 * The logo on the event's image host.
	 */
	public String getBitmapURL() {
		// Fills AppConstants.IMAGE_URL with the folder "logos", this row's appEventID and the logo
		// file name, in that order.
		return String.format(AppConstants.IMAGE_URL, "logos", appEventID, companyLogoRastor);
	}

	public String getExLogo1() {
		return exLogo1;
	}

	public String getExLogo2() {
		return exLogo2;
	}

	public String getCompanyFacebook() {
		return companyFacebook;
	}

	public String getCompanyLinkedIn() {
		return companyLinkedIn;
	}

	public String getCompanyTwitter() {
		return companyTwitter;
	}

	public String getSponsorLevel() {
		return sponsorLevel;
	}

	public String getBookmarked() {
		return bookmarked;
	}

	/**
	 * Stores the value exactly as given; nothing here checks it against the "1" and "0"
	 * convention.
	 */
	public void setBookmarked(String bookmarked) {
		this.bookmarked = bookmarked;
	}

	public String getVisited() {
		return visited;
	}

	public void setVisited(String visited) {
		this.visited = visited;
	}

	public String getBitly() {
		return bitly;
	}

	public void setBitly(String bitly) {
		this.bitly = bitly;
	}

	@Override
	public String getShareSubject() {
		// The subject is the company name alone.
		return companyName;
	}

	@Override
	public String getShareText() {
		// With name N, booth number 12 and no bitly, this gives "N, Booth 12 " followed by the
		// website. When bitly is set, the short link takes the website's place.
		return companyName + ", Booth " + companyBoothNumber + " " + (bitly == null ? companyWebsite : bitly);
	}
}
