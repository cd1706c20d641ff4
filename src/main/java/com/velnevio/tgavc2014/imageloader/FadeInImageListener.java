package com.velnevio.tgavc2014.imageloader;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

/**
 * This simple ImageLoadingListener subclass also hides a ProgressBar when
 * loading starts and fades the Image in once it loads successfully.
 */
public final class FadeInImageListener extends ProgressBarImageListener{
	
	/**
	 * Without a ProgressBar there is nothing to hide; only the fade-in and visibility apply.
	 */
	public FadeInImageListener(){
		super();
	}

	public FadeInImageListener(ProgressBar progressBar){
		super(progressBar);
	}
	
	/**
	 * The super call comes first so the view is visible before the 500 ms fade starts. The view
	 * must be an ImageView, or the cast throws.
	 */
	@Override
	public final void onLoadingComplete(String imageUri, View view,
			Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		FadeInBitmapDisplayer.animate((ImageView) view, 500);
	}
}
