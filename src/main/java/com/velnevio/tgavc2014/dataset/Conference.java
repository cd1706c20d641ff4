/*
 * Holds the four parts of an event's setup, given at construction, and hands them out. The client
 * and event ids come from appInfo. The poster ids are read from string resources through the
 * application context.
 */
package com.velnevio.tgavc2014.dataset;

import com.velnevio.tgavc2014.EventScribeApplication;
import com.velnevio.tgavc2014.R;

/**
 * The account, configuration, app ids and user settings of the event, bundled for the screens,
 * the menus and the sync.
 */
public class Conference {

	private AccountDetails account = null;
	private ConfigInfo config = null;
	private AppInfo appInfo = null;
	private SettingsInfo settings = null;

	public Conference(AccountDetails account, ConfigInfo config, AppInfo appInfo, SettingsInfo settings) {
		this.account = account;
		this.config = config;
		this.appInfo = appInfo;
		this.settings = settings;
	}

	public AccountDetails getAccount() {
		return account;
	}

	public ConfigInfo getConfig() {
		return config;
	}

	public SettingsInfo getSettings() {
		return settings;
	}

	/**
	 * Delegates to appInfo, so a Conference built with a null appInfo throws here.
	 */
	public String getClientId() {
		return appInfo.getClientID();
	}

	public String getEventId() {
		return appInfo.getEventID();
	}

	/**
	 * Read from resources on each call, so EventScribeApplication must already hold its context.
	 */
	public String getPosterEventId() {
		return EventScribeApplication.getAppContext().getString(R.string.poster_event_id);
	}

	public String getPosterClientId() {
		return EventScribeApplication.getAppContext().getString(R.string.poster_client_id);
	}
}
