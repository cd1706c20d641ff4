package com.velnevio.tgavc2014.interfaces;

/**
 * Told by AudioPlayer when its asynchronous preparation has finished.
 */
public interface PlaybackCallback {
	public void onPrepared();
}
