/*
 * Hosts one of several screen delegates inside a single activity. onCreate picks the delegate from
 * an integer id in the launching intent, and each later lifecycle callback runs the framework step
 * first and then forwards to that delegate. The root view given to setContentView is kept so that
 * onDestroy can strip its tree before the delegate is torn down.
 */
package com.velnevio.tgavc2014.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velnevio.tgavc2014.activities.delegates.ActivityDelegate;
import com.velnevio.tgavc2014.activities.delegates.AwardeeDetailDelegate;
import com.velnevio.tgavc2014.activities.delegates.BaseActivityDelegate;
import com.velnevio.tgavc2014.activities.delegates.PosterDetailDelegate;
import com.velnevio.tgavc2014.activities.delegates.SpeakerChooseEventDelegate;
import com.velnevio.tgavc2014.activities.delegates.SpeakerDetailDelegate;
import com.velnevio.tgavc2014.activities.delegates.VendorDetailDelegate;
import com.velnevio.tgavc2014.util.AppConstants;
import com.velnevio.tgavc2014.util.DeviceUtils;
import com.velnevio.tgavc2014.util.MenuActions;

public class DelegatedActivity extends Activity {

	protected final String tag = getClass().getSimpleName();

	/**
	 * Root view last passed to any setContentView overload; onDestroy recycles it and then clears
	 * it.
	 */
	private View contentView = null;

	
	protected ActivityDelegate delegate = null;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A missing extra falls back to 0, which matches none of the cases below, so delegate
		// stays null.
		final int delegateId = getIntent()
				.getIntExtra("activityDelegateExtraId", 0);
		BaseActivityDelegate delegate = null;
		
		switch (delegateId) {
		case 3: {
			delegate = new AwardeeDetailDelegate(this);
			break;
		}
		case 5: {
			delegate = new PosterDetailDelegate(this);
			break;
		}
		case 4: {
			delegate = new SpeakerDetailDelegate(this);
			break;
		}
		case 2: {
			delegate = new VendorDetailDelegate(this);
			break;
		}
		case 1: {
			delegate = new SpeakerChooseEventDelegate(this);
			break;
		}
		default: {
			//crash!
		}
		}
		
		this.delegate = delegate;

		this.delegate.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		delegate.onResume();
	}
	
	@Override
	public void setContentView(int resId) {
		// Inflating here with no parent routes the layout through setContentView(View), so the
		// inflated root is recorded in contentView.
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
	protected void onPause() {
		super.onPause();
		delegate.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		delegate.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Views are recycled before the delegate's onDestroy runs, and both references are then
		// cleared so the destroyed activity holds neither.
		recycleViews(contentView);
		contentView = null;
		delegate.onDestroy();
		delegate = null;
	}

	/**
	 * Recycles the view and its child views.
	 */
	private void recycleViews(View view) {
		if (null != view) {
			// recycle child views as well
			try {
				// Casting a view that is not a ViewGroup throws, and the catch skips to the view
				// itself; children are therefore cleared before their parent.
				final ViewGroup viewGroup = (ViewGroup) view;
				final int count = viewGroup.getChildCount();
				for (int i = 0; i < count; i++) {
					recycleViews(viewGroup.getChildAt(i));
				}
			} catch (Exception e) {
				// not a viewgroup
			}
			try {
				// setBackgroundDrawable is called whether or not setBackground was, so both paths
				// end with no background.
				if (DeviceUtils.supportsSetBackground()) {
					view.setBackground(null);
				}
				view.setBackgroundDrawable(null);
			} catch (Exception e) {
				// view not recycled
			}
			try {
				AppConstants.recycleImageView((ImageView) view);
			} catch (Exception e) {
				// view not recycled
			}
		}
	}
	
	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		return super.onCreateOptionsMenu(menu);
	}
	
	/**
	 * The single View parameter matches the signature Android needs for a method named in a
	 * layout's onClick attribute; the view itself is not used.
	 */
	public void scanQR(View view){
		MenuActions.scanQR(this);
	}
}
