/*
 * Shows one poster image with a notes editor, a bookmark marker and a share popup. onCreate takes
 * the poster from the intent, reloads its row, sets the WebView up for zooming and fitting the
 * page, and fills the notes box. onResume reloads the row again and renders the cached poster
 * file, or an unavailable message when there is none. onPause copies the editor text into the
 * poster. If the text differs from the notes loaded in onCreate, it marks the poster unsynced and
 * starts AutoSyncService for it; it always saves the row. The slide or notes tab is tracked in
 * toolState and restored from the saved-instance bundle.
 */
package com.velnevio.tgavc2014;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velnevio.tgavc2014.dataset.AccountDetails;
import com.velnevio.tgavc2014.dataset.PosterData;
import com.velnevio.tgavc2014.service.AutoSyncService;
import com.velnevio.tgavc2014.util.AppConstants;
import com.velnevio.tgavc2014.util.DeviceUtils;
import com.velnevio.tgavc2014.util.EmailUtils;
import com.velnevio.tgavc2014.util.BookmarkUtils;
import com.velnevio.tgavc2014.util.ui.WebViewUtils;
import com.j256.ormlite.dao.Dao;
import com.nostra13.universalimageloader.core.assist.DiscCacheUtil;

import java.io.File;
import java.sql.SQLException;

public class PosterShowActivity extends BaseActivity{
	
	/**
	 * Tab states for toolState; the screen starts on the slide tab.
	 */
	private static int STATE_SLIDE = 1;
	private static int STATE_NOTES = 2;
	private static String TOOL_STATE_KEY = "toolState";
	private int toolState = STATE_SLIDE;
	
	PosterData poster = null;
	TextView headerText = null;

	Dao posterDao = null;
	
	/**
	 * Cleared on each resume and set in onPause when the edited notes differ from originalNotes.
	 */
	boolean notesChanged = false;
	
	private WebView posterWebView = null;
	ImageView bookmarkIcon = null;
	private ImageView bookmarkToggle = null;
	protected PopupWindow sharePopup = null;
	protected LinearLayout popupLayout = null;
	protected ImageView shareButton = null;
	RelativeLayout dismissLayer = null;
	
	private EditText notesEdit = null;
	TextView navigateText = null;
	TextView notesText = null;
	/**
	 * Notes as read in onCreate, with null turned into ""; onPause compares against this and it is
	 * not updated afterwards, so each later pause with the same edit also triggers a sync.
	 */
	String originalNotes = null;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // Keeps the display awake while the poster is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.poster_show_new);
        
        poster = (PosterData) this.getIntent().getSerializableExtra("posterData");
        
        posterDao = databaseManager.getPosterDao();
        // The poster passed in may predate notes saved since; read the stored row first.
        try {
        	posterDao.refresh(poster);
        } catch (SQLException e) {
        	// A failed refresh is only logged, and the copy from the intent is used as is.
        	e.printStackTrace();
        }
        
        posterWebView = (WebView) findViewById(R.id.poster);
        posterWebView.getSettings().setAllowFileAccess(true);
        posterWebView.getSettings().setBuiltInZoomControls(true);
        posterWebView.getSettings().setSupportZoom(true);
        posterWebView.getSettings().setUseWideViewPort(true);
        posterWebView.getSettings().setLoadWithOverviewMode(true);
        
        bookmarkIcon = (ImageView) findViewById(R.id.bookmark);
        bookmarkToggle = (ImageView) findViewById(R.id.bookmark_toggle);
        dismissLayer = (RelativeLayout) findViewById(R.id.dismisser);
        shareButton = (ImageView) findViewById(R.id.slide_share);
        // When sharing is suppressed, the share button is removed from the layout.
        if (EventScribeApplication.getConfigInfo().supressSharing()) {
        	shareButton.setVisibility(View.GONE);
        }
        
        bookmarkToggle.setOnClickListener(bookmarkClickListener);
        
        navigateText = (TextView) findViewById(R.id.navigate_txt);
        notesText = (TextView) findViewById(R.id.notes);
        
        notesEdit = (EditText) findViewById(R.id.poster_notes);
        // Cleared first, then filled; null notes show as an empty box.
        notesEdit.setText("");
        notesEdit.append(poster.getNotes() == null ? "" : poster.getNotes());
        originalNotes = poster.getNotes() == null ? "" : poster.getNotes();
    	
        /*
         * If the origin state used to be notes, go to notes. Otherwise, go to
         * slide.
         */
        if (icicle != null && icicle.getInt(TOOL_STATE_KEY) == STATE_NOTES) {
        	gotoNotes(null);
        } else {
        	applySlideTabStyle();
        }
    }
    
    
    @Override
    protected void onResume() {
    	super.onResume();
    	try {
        	// Re-reads the row on every resume so the bookmark icon reflects the stored flag.
        	posterDao.refresh(poster);
        } catch (SQLException e) {
        	e.printStackTrace();
        }
    	
    	notesChanged = false;
    		
    		
    	// Loads the image from the image loader's cache path. Width 100% together with the
    	// wide-viewport and overview settings fits the poster to the screen width.
    	// Until the poster is downloaded the cache has no file, and the screen says so instead.
    	File posterFile = DiscCacheUtil.findInCache(poster.getFilenameURL(getAccountDetails(), null, null, getResources().getString(R.string.poster_size)), imageLoader.getDiscCache());
    	String html = posterFile == null ? "<html><body>" + getString(R.string.save_slide_unavailable) + "</body></html>" : "<html><head></head><body><img width=\"100%\" src=\"file://"+ posterFile.getAbsolutePath() +"\" ></body></html>";
        WebViewUtils.loadHtml(posterWebView, html, 24);

    	// INVISIBLE rather than GONE keeps the icon's space in the layout.
    	if (BookmarkUtils.isTrue(poster.getBookmarked())) {
        	bookmarkIcon.setVisibility(View.VISIBLE);
		} else {
			bookmarkIcon.setVisibility(View.INVISIBLE);
		}
    }

	
	@Override
	protected void onPause() {
		// The editor text always overwrites the poster's notes, even when unchanged.
		poster.setNotes(notesEdit.getText().toString());
		// originalNotes is never null, so equals is safe; notes loaded as null and an empty editor
		// compare equal ("" vs ""), which means no sync is started.
		if (!originalNotes.equals(poster.getNotes())) {
        	/*
        	 * Poster notes have changed. Mark it to upload and execute it .
        	 */
        	poster.setNotes(notesEdit.getText().toString());
        	notesChanged = true;
        } 
        
        if (notesChanged) {
  		  	// Marks the row unsynced before saving. The poster ID must parse as an integer,
  		  	// because AutoSyncService receives it as the syncID extra.
  		  	poster.setSynced("0");
  			Context ctx = getApplicationContext();
  			int id = Integer.valueOf(poster.getPosterID());
  			AccountDetails accountDetails = getAccountDetails();
  			Intent autoSender = new Intent(ctx, AutoSyncService.class);
  			autoSender.putExtra("syncWhat", AutoSyncService.SYNC_POSTER_NOTES);
  			autoSender.putExtra("syncID", id);
  			autoSender.putExtra("accountDetails", accountDetails);
  			ctx.startService(autoSender);
  		}  
        
        try {
    		// The row is saved on every pause, which also stores the synced flag set above.
    		posterDao.update(poster);
        } catch (SQLException e) {
        	e.printStackTrace();
        }
        
        // sharePopup exists only once showSlideShare has run.
        if (sharePopup != null)
        	sharePopup.dismiss();
        
		super.onPause();
    }


	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the bookmark images after the base class teardown.
		AppConstants.recycleImageView((ImageView) findViewById(R.id.bookmark));
		AppConstants.recycleImageView((ImageView) findViewById(R.id.bookmark_toggle));
	}

	/**
	 * Save the current state of the toolbar
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt(TOOL_STATE_KEY, toolState);
		super.onSaveInstanceState(outState);
	}
	
	/**
	 * Initialized during construction, so it exists before onCreate attaches it.
	 */
	private View.OnClickListener bookmarkClickListener = new PosterBookmarkClickListener(this);
	
	private void applySlideTabStyle() {
		DeviceUtils.setLeftTabSelected(navigateText, getResources(), true);
		DeviceUtils.setRightTabSelected(notesText, getResources(), false);
		
		// The unselected tab text is dark grey and the selected one white; gotoNotes uses the same
		// colours the other way round.
		notesText.setTextColor(Color.rgb(51, 51, 51));
		navigateText.setTextColor(Color.WHITE);
		
		toolState = STATE_SLIDE;
	}
	
	
	public void gotoNav(View view) {
		applySlideTabStyle();
		notesEdit.setVisibility(View.GONE);
	}
	
	public void showSlideShare(View view) {
		// The popup is inflated once and reused on later taps.
		if (sharePopup == null) {
			popupLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.list_email_popup, null);
			sharePopup = new PopupWindow(popupLayout);
			sharePopup.setHeight(LayoutParams.WRAP_CONTENT);
			sharePopup.setWidth(LayoutParams.WRAP_CONTENT);
		}
		sharePopup.showAsDropDown(shareButton);
		// The dismiss layer is shown over the content and raised above it; dismiss hides it again.
		dismissLayer.setVisibility(View.VISIBLE);
		dismissLayer.bringToFront();
	}
	
	public void emailJpeg(View view) {
		dismiss(null);
		
		// Same cache lookup as onResume; null means the poster file is not on disk.
		File posterFile = DiscCacheUtil.findInCache(poster.getFilenameURL(getAccountDetails(), null, null, getResources().getString(R.string.poster_size)), imageLoader.getDiscCache());
		if (posterFile == null) {
			Toast.makeText(this, getString(R.string.save_slide_unavailable), Toast.LENGTH_LONG).show();
			return;
		}
		// Attaches the cached file named after the poster title plus ".jpg".
		EmailUtils.emailJpeg(this, poster.getPosterTitle(), null, null, posterFile.getAbsolutePath(), poster.getPosterTitle() + ".jpg");
	}
	
	public void saveSlide(View view) {
		dismiss(null);
		try {
			// Any exception, including a missing cache file or a failed decode, ends in the
			// unavailable toast.
			MediaStore.Images.Media.insertImage(getContentResolver(), 
					BitmapFactory.decodeFile(DiscCacheUtil.findInCache(poster.getFilenameURL(getAccountDetails(), null, null, getResources().getString(R.string.poster_size)), imageLoader.getDiscCache()).getAbsolutePath()),
					poster.getPosterTitle(),
                    "");
		} catch (Exception e) {
			Toast.makeText(this, getString(R.string.save_slide_unavailable), Toast.LENGTH_LONG).show();
			return;
		}
		Toast.makeText(this, "Poster saved", Toast.LENGTH_LONG).show();
	}
	
	public void emailNotes(View view) {
		dismiss(null);
		// The body is the title, then a newline and the notes when there are any.
		String rawNotes = poster.getPosterTitle();
		if (poster.getNotes() != null) {
			rawNotes = rawNotes + "\n" + poster.getNotes();
		}
		
		EmailUtils.sendEmail(this, poster.getPosterTitle(), rawNotes, null);
	}

	public void dismiss(View view) {
		if (sharePopup != null)
			sharePopup.dismiss();
		// The dismiss layer is hidden even when no popup was ever created.
		dismissLayer.setVisibility(View.GONE);
	}
	

	@Override
	public final boolean hasBottomBar() {
		// This screen has no bottom bar.
		return false;
	}

	
	public void gotoNotes(View view) {
		
		DeviceUtils.setLeftTabSelected(navigateText, getResources(), false);
		DeviceUtils.setRightTabSelected(notesText, getResources(), true);
		
		navigateText.setTextColor(Color.rgb(51, 51, 51));
		notesText.setTextColor(Color.WHITE);
		
		toolState = STATE_NOTES;
		notesEdit.setVisibility(View.VISIBLE);
		
		// Any keyboard value but KEYBOARD_NOKEYS, including undefined, counts as a hardware keyboard here.
		boolean isHard = (EventScribeApplication.getAppContext().getResources().getConfiguration().keyboard) != Configuration.KEYBOARD_NOKEYS;

		// without a hardware keyboard, show the soft keyboard for the notes
		if (!isHard) {
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); 
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
			// The soft keyboard is set to stay visible only when the notes box actually takes
			// focus.
			if (notesEdit.requestFocus()) {          
	            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
			}
		}
	}
}
