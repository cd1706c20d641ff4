/*
 * ORMLite-mapped banner row holding a portrait image URL, a landscape image URL, the owning client
 * and event IDs and a type string. There are getters and setters for every column but the id.
 * BannerDao filters on these column names, and BannerRotator picks one of the two URLs by screen
 * orientation.
 */
package com.velnevio.tgavc2014.banners;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class BannerData implements Serializable {
	
	public static final String POSTERS="Posters", PRESENTATIONS="Presentations", MORE_INFO="More Info", DEFAULT="Default";
	
	@DatabaseField(columnName = "portURL") private String portURL = null;

	@DatabaseField(columnName = "landURL") private String landURL = null;
	
	/**
	 * Generated by the database on insert. BannerDao.query requires this column to be non-null for
	 * every row it returns.
	 */
	@DatabaseField(generatedId = true, columnName="id") private long id;
	
	/**
	 * Both ID columns are NOT NULL, so creating a banner fails while either is still null.
	 */
	@DatabaseField(canBeNull = false, columnName="appEventID") private String appEventID=null;
	@DatabaseField(canBeNull = false, columnName="appClientID") private String appClientID=null;
	@DatabaseField(columnName = "bType") private String bType=null;

	public String getBType() {
		return bType;
	}

	public void setBType(String bType) {
		this.bType = bType;
	}
	public String getAppEventID() {
		return appEventID;
	}

	public void setAppEventID(String appEventID) {
		this.appEventID = appEventID;
	}

	public String getAppClientID() {
		return appClientID;
	}

	public void setAppClientID(String appClientID) {
		this.appClientID = appClientID;
	}

	public String getPortURL() {
		return portURL;
	}

	public void setPortURL(String portURL) {
		this.portURL = portURL;
	}

	public String getLandURL() {
		return landURL;
	}

	public void setLandURL(String landURL) {
		this.landURL = landURL;
	}
}
