package com.velnevio.tgavc2014.imageloader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

/**
 * This simple ImageLoadingListener subclass makes sure the Image View is shown
 * once it loads successfully. It optionally also manages a progress bar which
 * is hidden when loading starts.
 */
public class ProgressBarImageListener extends
		SimpleImageLoadingListener {

	/**
	 * Stays null when built without a bar; the start callback then does nothing.
	 */
	ProgressBar progressBar = null;

	public ProgressBarImageListener(){
		super();
	}
	
	public ProgressBarImageListener(ProgressBar progressBar){
		super();
		this.progressBar = progressBar;
	}
	
	/**
	 * The bar is hidden as soon as loading starts, not when it ends.
	 */
	@Override
	public final void onLoadingStarted(String imageUri, View view) {
		if (progressBar != null) {
			progressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Subclasses that override this must call super, or the view may stay hidden.
	 */
	@Override
	public void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		view.setVisibility(View.VISIBLE);
	}
}
