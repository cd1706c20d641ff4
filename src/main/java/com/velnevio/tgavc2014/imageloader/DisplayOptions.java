package com.velnevio.tgavc2014.imageloader;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Shared display options for the image loader.
 */
public final class DisplayOptions {
	
	/**
	 * Each call builds a fresh object. This variant adds resetViewBeforeLoading() ahead of the shared chain.
	 */
	public static DisplayImageOptions createDefaultOptions(){
		return new DisplayImageOptions.Builder()
		.resetViewBeforeLoading()
		.cacheInMemory(true)
		.cacheOnDisc()
		.build();
	}
	
	public static DisplayImageOptions createCachedOptions(){
		return new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisc()
		.build();
	}
	
	/**
	 * Same chain as the cached options, plus an ARGB_8888 bitmap config, which keeps transparency.
	 */
	public static DisplayImageOptions createTransparentOptions(){
		return new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisc()
		.bitmapConfig(Bitmap.Config.ARGB_8888)
		.build();
	}

}
