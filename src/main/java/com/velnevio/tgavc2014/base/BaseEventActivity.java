/*
 * Gives event screens a shared lifecycle. onCreate gets the image loader and database helper and
 * titles the action bar from the menu handler. onResume stamps the time and sets up the banner,
 * and onPause logs how long the screen was shown. onDestroy frees the banner, the database and the
 * recorded view tree. Conference data is built lazily from the application-wide account, config,
 * app and settings objects and cached per activity, while the options menu is left to menuHandler,
 * which by default supplies none.
 */
package com.velnevio.tgavc2014.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.velnevio.tgavc2014.EventScribeApplication;
import com.velnevio.tgavc2014.R;
import com.velnevio.tgavc2014.base.menu.NullMenu;
import com.velnevio.tgavc2014.db.DatabaseHelper;
import com.velnevio.tgavc2014.dataset.AccountDetails;
import com.velnevio.tgavc2014.dataset.AppInfo;
import com.velnevio.tgavc2014.dataset.Conference;
import com.velnevio.tgavc2014.dataset.ConfigInfo;
import com.velnevio.tgavc2014.dataset.SettingsInfo;
import com.velnevio.tgavc2014.logging.ScreenTimeLogger;
import com.velnevio.tgavc2014.util.ActivityResultHandler;
import com.velnevio.tgavc2014.util.AppConstants;
import com.velnevio.tgavc2014.util.DeviceUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

public abstract class BaseEventActivity 
	extends Activity {

	/**
	 * Monotonic time of the last onResume, from SystemClock.elapsedRealtime; onPause reads it as
	 * the start of the shown interval.
	 */
	long resumeTimestamp;

	// menu handlers will override this to provide any menu functionality necessary
	protected MenuHandler menuHandler
			= new NullMenu(getConference());

	protected ImageLoader imageLoader = null;
	protected DatabaseHelper databaseManager = null;
	PopupWindow popupWindow = null;
	LinearLayout popupLayout = null;
	ProgressDialog progressDialog = null;
	
	/**
	 * A handy simple name for logging.
	 */
	public final String simpleName = getClass().getSimpleName();
	/**
	 * These null initializers run after the menuHandler initializer above, which already calls
	 * getConference, so whatever that call cached is cleared here and built again on the next
	 * call.
	 */
	private AppInfo appInfo = null;
	private AccountDetails accountDetails = null;
	private ConfigInfo configInfo = null;
	private SettingsInfo settingsInfo = null;
	
	private Conference conference = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A subclass's shortenBitlyLink runs before imageLoader and databaseManager are assigned,
		// so both are still null inside it on the first onCreate.
		shortenBitlyLink();

		// make sure that singletons and database connections are initialized
		imageLoader = ImageLoader.getInstance();
		databaseManager = DatabaseHelper.getInstance(this);

		if(getActionBar() != null){
			getActionBar().setTitle(menuHandler.getTitle());
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		resumeTimestamp = SystemClock.elapsedRealtime();
		
		setupBanner();
	}
	
	/**
	 * Loads the banner image and makes the banner clickable.
	 */
	protected void setupBanner() {
		// Every layout a subclass sets must contain R.id.banner as an ImageView and be set before
		// onResume; otherwise findViewById returns null and the listener call below throws.
		ImageView banner = (ImageView) findViewById(R.id.banner);
		final int orientation = getResources()
				.getConfiguration().orientation;
		AppConstants.loadBanner(banner, orientation, imageLoader);
		banner.setOnClickListener(new BannerClickListener(this));
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		
		// The screen name and both timestamps go to a logger on a fresh thread, so onPause does
		// not wait on it. Resumed at 10,000 ms and paused at 25,000 ms, the logger receives both
		// values, a 15-second span.
		new Thread(new ScreenTimeLogger(getClass().getSimpleName(), resumeTimestamp, SystemClock.elapsedRealtime(), this, 
				EventScribeApplication.getAppInfo().getEventID(), EventScribeApplication.getAppInfo().getClientID())).start();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		ImageView banner = (ImageView) findViewById(R.id.banner);
		AppConstants.recycleImageView(banner);
		
		databaseManager.close();
		
		recycleViews(contentView);
		contentView = null;
	}
	
	/** The view passed to setContentView(...) */
	private View contentView = null;
	
	@Override
	public void setContentView(int resId) {
		setContentView(LayoutInflater.from(this).inflate(resId, null));
	}
	
	@Override
	public void setContentView(View view) {
		super.setContentView(view);
		contentView = view;
	}

	@Override
	public void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(view, params);
		contentView = view;
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only successful results reach the shared handler; cancelled or failed ones stop after
		// the framework call.
		if(resultCode==Activity.RESULT_OK){
			ActivityResultHandler.handle(this, data, databaseManager, requestCode, getConference());
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// With no menu, nothing is inflated and the menu stays empty; the default NullMenu never
		// inflates anything.
		if(menuHandler.hasMenu()){
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(menuHandler.getMenuResId(), menu);
		}
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override 
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		if(menuHandler.hasMenu()){
			// A handler returning false falls back to the framework's default handling; true marks
			// the item as consumed.
			if(!menuHandler.onMenuItemSelected(this, menuItem)){
				// do default option selection
				return super.onOptionsItemSelected(menuItem);
			}
			return true;
		} else {
			return super.onOptionsItemSelected(menuItem);
		}
	}
	
	protected abstract void shortenBitlyLink();
	
	protected final AppInfo getAppInfo() {
		if(appInfo == null){
			appInfo = EventScribeApplication.getAppInfo();
		}
		return appInfo;
	}
	
	/**
	 * Builds the Conference on the first call and returns that same object afterwards; each of its
	 * four parts is taken from the application only while this activity's own cached copy is null.
	 */
	protected final Conference getConference() {
		if(conference == null){
			if(accountDetails==null){
				accountDetails = EventScribeApplication.getAccountDetails();
			}
			
			if(configInfo==null){
				configInfo = EventScribeApplication.getConfigInfo();
			}
			
			AppInfo app = getAppInfo();
			
			if(settingsInfo==null){
				settingsInfo = EventScribeApplication.getSettingsInfo();
			}
			
			
			conference = new Conference(accountDetails, 
										configInfo, 
										app, 
										settingsInfo);
		}
		return conference;
	}
	
	/**
	 * These three accessors read the parts back from the conference, not from the activity's
	 * cached fields.
	 */
	protected final AccountDetails getAccountDetails() {
		return getConference().getAccount();
	}

	protected final ConfigInfo getConfigInfo() {
		return getConference().getConfig();
	}

	protected final SettingsInfo getUserSettings() {
		return getConference().getSettings();
	}

	/**
	 * Recycles the view and its child views.
	 */
	private void recycleViews (View view) {
		// Same depth-first walk as in DelegatedActivity: non-ViewGroup casts throw and are
		// ignored, children are cleared before their parent, and a failure in one step does not
		// stop the others.
		if(null != view) {
			//recycle child views as well
			try {
				final ViewGroup viewGroup = (ViewGroup) view;
				final int count = viewGroup.getChildCount();
				for(int i=0; i < count; i++) {
					recycleViews(viewGroup.getChildAt(i));
				}
			} catch (Exception e) {
				//not a viewgroup
			}
			try {
				if (DeviceUtils.supportsSetBackground()) {
					view.setBackground(null);
				}
				view.setBackgroundDrawable(null);
			} catch(Exception e) {
				//view not recycled
			}
			try {
				AppConstants.recycleImageView((ImageView) view);
			} catch(Exception e) {
				//view not recycled
			}
		}
	}

}
