package com.velnevio.tgavc2014.dataset;

/**
 * The ids of the event and client this app is built for.
 */
public class AppInfo {

	private String eventID = null;
	private String clientID = null;

	public AppInfo(String eventID, String clientID) {
		this.eventID = eventID;
		this.clientID = clientID;
	}

	public String getEventID() {
		return eventID;
	}

	public String getClientID() {
		return clientID;
	}
}
