/*
 * ORMLite-mapped row with a generated id, the client and event IDs, and three strings: dataObj,
 * objId and bitlyUrl. There are plain getters and setters for every column.
 */
package com.velnevio.tgavc2014.bitly;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class BitlyData implements Serializable {

	/**
	 * Generated by the database on insert.
	 */
	@DatabaseField(generatedId = true, columnName="id") private long id;	

	/**
	 * Both ID columns are NOT NULL, so creating a row fails while either is still null.
	 */
	@DatabaseField(canBeNull = false, columnName="appEventID") private String appEventID=null;
	@DatabaseField(canBeNull = false, columnName="appClientID") private String appClientID=null;

	@DatabaseField(columnName="dataObj") private String dataObj;
	@DatabaseField(columnName="objId") private String objId;
	@DatabaseField(columnName="bitlyUrl") private String bitlyUrl;
	
	public long getId() {
		return id;
	}
	public void setId(long id) {
		this.id = id;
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
	public String getDataObj() {
		return dataObj;
	}
	public void setDataObj(String dataObj) {
		this.dataObj = dataObj;
	}
	public String getObjId() {
		return objId;
	}
	public void setObjId(String objId) {
		this.objId = objId;
	}
	public String getBitlyUrl() {
		return bitlyUrl;
	}
	public void setBitlyUrl(String bitlyUrl) {
		this.bitlyUrl = bitlyUrl;
	}
	
}
