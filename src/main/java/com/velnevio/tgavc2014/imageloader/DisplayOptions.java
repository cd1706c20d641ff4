package com.velnevio.tgavc2014.imageloader;

import com.nostra13.universalimageloader.core.d_2;
import com.nostra13.universalimageloader.core.e;

/**
 * Shared display options for the image loader.
 */
public final class DisplayOptions {
	
	/**
	 * Each call builds a fresh object. This variant adds f() ahead of the shared chain.
	 */
	public static d_2 createDefaultOptions(){
		return new e()
		.f()
		.a(true)
		.d()
		.i();
	}
	
	public static d_2 createCachedOptions(){
		return new e()
		.a(true)
		.d()
		.i();
	}
	
	/**
	 * Same chain as the cached options, plus g() before i().
	 */
	public static d_2 createTransparentOptions(){
		return new e()
		.a(true)
		.d()
		.g()
		.i();
	}

}
