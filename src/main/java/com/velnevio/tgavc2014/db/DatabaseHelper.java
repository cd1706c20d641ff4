/*
 * Opens the app's SQLite file through ORMLite, creates each table listed in TABLES when the file
 * is new, and returns a DAO for each entity. One static instance is shared and reference-counted:
 * getInstance and getHelper raise the count, and close lowers it. The database is closed and the
 * instance dropped only when the count reaches zero on the current instance. Each getter call must
 * therefore be paired with exactly one close.
 */
package com.velnevio.tgavc2014.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velnevio.tgavc2014.banners.BannerData;
import com.velnevio.tgavc2014.container.ContainerData;
import com.velnevio.tgavc2014.dataset.AnnotationData;
import com.velnevio.tgavc2014.dataset.AppUserData;
import com.velnevio.tgavc2014.dataset.AttendeeData;
import com.velnevio.tgavc2014.dataset.BoothData;
import com.velnevio.tgavc2014.dataset.MessageData;
import com.velnevio.tgavc2014.dataset.NotesData;
import com.velnevio.tgavc2014.dataset.PosterData;
import com.velnevio.tgavc2014.dataset.PresentationData;
import com.velnevio.tgavc2014.dataset.PresenterData;
import com.velnevio.tgavc2014.dataset.RatingData;
import com.velnevio.tgavc2014.dataset.ScheduleData;
import com.velnevio.tgavc2014.dataset.SettingsInfo;
import com.velnevio.tgavc2014.logging.ScreenTimeData;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's one database helper per process. Each getInstance or getHelper is matched by a close;
 * the database closes when the last user has closed it.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	/**
	 * onCreate creates tables in this order, so an entity class needs an entry here to get a table
	 * on a fresh install.
	 */
	private static final Class[] TABLES = { BoothData.class, PosterData.class, PresentationData.class,
			PresenterData.class, ScheduleData.class, RatingData.class, NotesData.class, SettingsInfo.class,
			BannerData.class, MessageData.class, AttendeeData.class, AppUserData.class, ContainerData.class,
			ScreenTimeData.class, AnnotationData.class };

	private static DatabaseHelper instance = null;
	private static Context instanceContext = null;
	private int users = 0;

	private DatabaseHelper(Context context) {
		// The file name and schema version 1 are fixed. Raising the version makes SQLite call
		// onUpgrade with the old and new numbers.
		super(context, "tgavc2014.db", null, 1);
	}

	public static synchronized DatabaseHelper getInstance(Context context) {
		// Keyed on the application context, so different activity contexts of the same app map to
		// one helper.
		Context appContext = context.getApplicationContext();
		// A different application context replaces the instance. The old helper is not closed here
		// and keeps its own count.
		if (instance == null || instanceContext != appContext) {
			instance = new DatabaseHelper(appContext);
			instanceContext = appContext;
		}
		// Every call counts as one user, the first included. With two getInstance calls, two
		// closes are needed to reach zero.
		instance.users++;
		return instance;
	}

	public static DatabaseHelper getHelper(Context context) {
		return getInstance(context);
	}

	@Override
	public void close() {
		synchronized (DatabaseHelper.class) {
			// With two users, the first close leaves 1 and the database stays open; the second
			// leaves 0 and closes it. The instance check stops a replaced helper from clearing the
			// current one.
			if (--users <= 0 && instance == this) {
				super.close();
				instance = null;
			}
		}
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			for (Class table : TABLES) {
				// Creates each table without an existence check; SQLiteOpenHelper calls onCreate
				// only for a new file.
				TableUtils.createTable(connectionSource, table);
			}
		} catch (SQLException e) {
			// Wrapped as unchecked because this override cannot declare SQLException.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
	}

	/**
	 * getDao declares SQLException, so this wrapper turns it into a RuntimeException and each
	 * getter below can return a DAO directly.
	 */
	private Dao dao(Class table) {
		try {
			return getDao(table);
		} catch (SQLException e) {
			throw new RuntimeException(e);
		}
	}

	public Dao getBoothDao() {
		return dao(BoothData.class);
	}

	public Dao getPosterDao() {
		return dao(PosterData.class);
	}

	public Dao getPresentationDao() {
		return dao(PresentationData.class);
	}

	public Dao getPresenterDao() {
		return dao(PresenterData.class);
	}

	public Dao getRatingDao() {
		return dao(RatingData.class);
	}

	public Dao getNotesDao() {
		return dao(NotesData.class);
	}

	public Dao getUserSettingsDao() {
		return dao(SettingsInfo.class);
	}

	public Dao getBannerDao() {
		return dao(BannerData.class);
	}

	public Dao getMessageDao() {
		return dao(MessageData.class);
	}

	public Dao getScreenTimeDao() {
		return dao(ScreenTimeData.class);
	}

	public Dao getAnnotationDao() {
		return dao(AnnotationData.class);
	}
}
