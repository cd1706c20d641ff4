/*
 * IntentService that sends usage statistics as query parameters of one GET request to the
 * analytics URL, then schedules follow-up reports. onHandleIntent reads the account, config and
 * settings objects from the intent extras, calls sendReport and posts a delayed message to
 * ReportHandler. sendReport opens the DatabaseHelper and fills each value through a small count
 * method that returns -1 on failure. It then reads the response and closes the helper.
 * ReportHandler later calls fetchActiveSeconds and sendReport on this same instance, so the fields
 * set here are shared between the worker thread, the handler and its report thread.
 */
package com.velnevio.tgavc2014.bitly;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.telephony.TelephonyManager;

import com.velnevio.tgavc2014.dataset.AccountDetails;
import com.velnevio.tgavc2014.dataset.ConfigInfo;
import com.velnevio.tgavc2014.dataset.PresentationData;
import com.velnevio.tgavc2014.dataset.SettingsInfo;
import com.velnevio.tgavc2014.db.DatabaseHelper;
import com.velnevio.tgavc2014.db.queries.ActiveTimeQueries;
import com.velnevio.tgavc2014.db.queries.AnnotationQueries;
import com.velnevio.tgavc2014.db.queries.PresentationQueries;
import com.velnevio.tgavc2014.db.queries.UsageQueries;
import com.velnevio.tgavc2014.util.AppConstants;
import com.nostra13.universalimageloader.cache.disc.DiscCacheAware;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;

import org.apache.http.util.ByteArrayBuffer;

public class BitlyService extends IntentService {

	private final int resultSuccess = 1, resultFailure = 2;
	DatabaseHelper database = null;
	/**
	 * Active time sent in the latest report, and -1 before the first one. ReportHandler compares a
	 * fresh value against it to decide whether to report again.
	 */
	long activeSeconds = -1;
	AccountDetails accountDetails = null;
	ConfigInfo configInfo = null;
	SettingsInfo settingsInfo = null;
	/**
	 * Created in the constructor, so its messages run on the looper of the thread that constructs
	 * the service, not on the intent worker thread.
	 */
	private Handler handler;
	
	public BitlyService() {
		// Name given to the IntentService worker thread.
		super("Analytics");
		handler = new ReportHandler(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		accountDetails = (AccountDetails) intent.getSerializableExtra("accountDetails");
		configInfo = (ConfigInfo) intent.getSerializableExtra("configInfo");
		settingsInfo = (SettingsInfo) intent.getSerializableExtra("settingsInfo");
		sendReport();
		// The first follow-up comes 30 minutes (30 * 60 * 1000 = 1,800,000 ms) later.
		// ReportHandler keeps rescheduling while the active time changes.
		handler.sendEmptyMessageDelayed(0, 30 * 60 * 1000);
	}


	final void sendReport() {

		// Fetched on every report because the helper is closed at the end of each report, and
		// ReportHandler also closes it after its check.
		database = DatabaseHelper.getInstance(this);
		
		 InputStream is = null;
		 try {
				// Kept in the field rather than a local so that ReportHandler can compare against
				// it later.
				activeSeconds = fetchActiveSeconds();
					StringBuilder url = new StringBuilder(AppConstants.ANALYTICS_URL + "?");
			    	url.append("clientID=" + accountDetails.getAccountClientID());
			    	url.append("&eventID=" + accountDetails.getAccountEventID());
			    	url.append("&accountKey=" + accountDetails.getAccountKey());
					url.append("&numActiveSeconds=" + activeSeconds);
					url.append("&osVer=" + Build.VERSION.RELEASE);
					// Each count is taken while the URL is built, so a failed count sends -1
					// rather than stopping the report.
					url.append("&numNotes=" + countNotes());
					url.append("&os=Android");
					url.append("&numSlideDownloads=" + countSlideDownloads());
					url.append("&numPresViews=" + countPresViews());
					url.append("&numSlideViews=" + countSlideViews());
					// 1 when the device has no phone radio (PHONE_TYPE_NONE), otherwise 2.
					url.append("&deviceType=" + (((TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE)).getPhoneType() == TelephonyManager.PHONE_TYPE_NONE ? 1 : 2));
					url.append("&manufacturer=" + Build.MANUFACTURER); 
					url.append("&numAnnotations=" + countAnnotations()); 
					
					URL urlServer = new URL(url.toString());
	
					// Getting the input stream is what sends the request; the loop below reads the
					// body to its end.
					URLConnection ucon = urlServer.openConnection();

					is = ucon.getInputStream();
				    BufferedInputStream buffer = new BufferedInputStream(is,8192);

					ByteArrayBuffer baf = new ByteArrayBuffer(300);
					int current;
					while ((current = buffer.read()) != -1)  {
					   baf.append((byte) current);
					}
		
				
			} catch (Exception e) {
				// Any failure, from building the URL to reading the body, only prints the stack
				// trace. The report is then lost, but onHandleIntent still schedules the
				// follow-up.
				e.printStackTrace();
			} finally {
				try {
					if (is!=null)
						is.close();
				} catch (Exception e) {
					
				}
			}

		
			// Runs after the stream is closed, on success or failure.
			database.close();

	}
	
	/**
	 * An SQLException becomes -1, and that value goes into the report instead.
	 */
	private int countNotes() {
		try {
			return UsageQueries.countNotes(database,buildParams());
		} catch (SQLException e) {
			return -1;
		}
	}

	private int countAnnotations() {
		try {
			return AnnotationQueries.countAnnotations(database,buildParams());
		} catch (SQLException e) {
			e.printStackTrace();
			return -1;			
		}
	}

	/**
	 * Catches every exception, not only SQLException, and reports -1.
	 */
	private int countSlideViews() {
		try {
			return UsageQueries.countSlideViews(database,buildParams());
		} catch (Exception e) {
			return -1;
		}
	}

	private int countPresViews() {
		try {
			return UsageQueries.countPresentationViews(database, buildParams());
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Counts the slides of all presentations that are already in the disc cache.
	 * 
	 * @return the number of cached slides, or -1 on failure.
	 */
	private int countSlideDownloads() {
		try {
			DiscCacheAware discCache = ImageLoader.getInstance().getDiscCache();
			int total = 0;

			// Lists the presentations for the current client and event, using the map from
			// buildParams.
			List<PresentationData> presList = PresentationQueries.findPresentations(database, null,null, buildParams());
			
			for (PresentationData presentationRec : presList) {
				
				// Slides are numbered from 1, so a presentation with 3 slides checks the URLs
				// built for "1", "2" and "3".
				for (int i=1;i<=presentationRec.getSlidesCount();i++) {
					File file = com.nostra13.universalimageloader.core.assist.DiscCacheUtil.findInCache(
							presentationRec.getFilenameURL(this.accountDetails, this.settingsInfo, this.configInfo.getSlideFmt(),"" + i), 
							discCache
					);
					// Only files that the cache returns and that still exist on disk are counted.
					if (file!=null && file.exists()) {
						total++;
					}
				}
			}


			return total;
		} catch (Exception e) {
			return -1;
		}
	}
	


	/**
	 * Package-private so that ReportHandler can call it. Any failure returns -1, which also
	 * differs from a stored non-negative value.
	 */
	final long fetchActiveSeconds() {
		try {
			return ActiveTimeQueries.getActiveSeconds(database, buildParams());
		} catch (Exception e) {
			return -1;
		}
	}

	/**
	 * Builds a new map on each call from the account's app client and event IDs. Every count query
	 * filters with this map.
	 */
	private HashMap<String, String> buildParams() {
		HashMap<String, String> filterMap = new HashMap<String, String>();
		filterMap.put("appClientID", this.accountDetails.getAppClientID());
		filterMap.put("appEventID", this.accountDetails.getAppEventID());
		return filterMap;
	}
}
