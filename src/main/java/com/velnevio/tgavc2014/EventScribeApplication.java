/*
 * Keeps process-wide state in a static singleton that onCreate sets. Account details and
 * configuration are read back from serialized files in the app's files directory, or built from
 * string resources and defaults when those files are absent; save writes both back. The static
 * getters combine them, with app info and the database settings row, into a Conference. Every
 * static method needs onCreate to have run first.
 */
package com.velnevio.tgavc2014;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.velnevio.tgavc2014.dataset.AccountDetails;
import com.velnevio.tgavc2014.dataset.AppInfo;
import com.velnevio.tgavc2014.dataset.Conference;
import com.velnevio.tgavc2014.dataset.ConfigInfo;
import com.velnevio.tgavc2014.dataset.SettingsInfo;
import com.velnevio.tgavc2014.db.DatabaseHelper;
import com.velnevio.tgavc2014.imageloader.DisplayOptions;
import com.velnevio.tgavc2014.imageloader.ExtensionFileNameGenerator;
import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.SQLException;
import java.util.List;

/**
 * Holds the app's state: the event it is built for (from res/values/event.xml), the account it
 * syncs as, and what the sync has brought, kept in files so that it is read back after a restart.
 */
public class EventScribeApplication extends Application {

	private static EventScribeApplication instance = null;

	private AccountDetails accountDetails = null;
	private ConfigInfo configInfo = null;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

		// A saved account wins over the resource values, so account changes outlast a restart; a
		// missing or unreadable file falls back to the resources.
		accountDetails = (AccountDetails) read("account");
		if (accountDetails == null) {
			accountDetails = new AccountDetails(getString(R.string.account_id), getString(R.string.account_event_id),
					getString(R.string.account_client_id), getString(R.string.account_key),
					getString(R.string.account_access_level), getString(R.string.app_client_id),
					getString(R.string.app_event_id));
		}
		configInfo = (ConfigInfo) read("config");
		if (configInfo == null) {
			configInfo = new ConfigInfo();
		}

		// The check keeps an existing image loader configuration in place instead of initializing
		// the shared instance a second time.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
					.discCacheFileNameGenerator(new ExtensionFileNameGenerator())
					.defaultDisplayImageOptions(DisplayOptions.createDefaultOptions()).build());
		}
	}

	public static EventScribeApplication getInstance() {
		return instance;
	}

	public static Context getAppContext() {
		return instance.getApplicationContext();
	}

	public static AccountDetails getAccountDetails() {
		return instance.accountDetails;
	}

	public static ConfigInfo getConfigInfo() {
		return instance.configInfo;
	}

	public static AppInfo getAppInfo() {
		// Built fresh on each call from the app event and client IDs held in the account.
		return new AppInfo(instance.accountDetails.getAppEventID(), instance.accountDetails.getAppClientID());
	}

	public static SharedPreferences getAppPreferences() {
		return instance.getSharedPreferences("app", MODE_PRIVATE);
	}

	/**
	 * The user's settings row, made on first use.
	 */
	public static SettingsInfo getSettingsInfo() {
		// Returns the first settings row if one exists; otherwise it creates and stores an empty
		// one, so later calls get that row. SQL errors become unchecked, and the helper is closed
		// on every path.
		DatabaseHelper helper = DatabaseHelper.getInstance(instance);
		try {
			Dao dao = helper.getUserSettingsDao();
			List<SettingsInfo> rows = dao.queryForAll();
			if (!rows.isEmpty()) {
				return rows.get(0);
			}
			SettingsInfo settings = new SettingsInfo();
			dao.create(settings);
			return settings;
		} catch (SQLException e) {
			throw new RuntimeException(e);
		} finally {
			helper.close();
		}
	}

	public static Conference getCurrentConference() {
		return new Conference(getAccountDetails(), getConfigInfo(), getAppInfo(), getSettingsInfo());
	}

	/**
	 * Keeps the account (download flags, labels) and the configuration for the next start.
	 */
	public static synchronized void save() {
		// Static synchronized, so concurrent saves run one after another rather than interleaving
		// writes to the same files.
		instance.write("account", instance.accountDetails);
		instance.write("config", instance.configInfo);
	}

	/**
	 * Deserializes the named file. A missing file, an I/O error or a class mismatch all yield
	 * null, which onCreate treats as absent.
	 */
	private Object read(String name) {
		File file = new File(getFilesDir(), name);
		if (!file.exists()) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
			try {
				return in.readObject();
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * Overwrites the named file with the serialized value; a failure is only printed.
	 */
	private void write(String name, Serializable value) {
		try {
			ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(new File(getFilesDir(), name)));
			try {
				out.writeObject(value);
			} finally {
				out.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
