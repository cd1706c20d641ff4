/*
 * Default AudioPlayer callback that ignores onPrepared, so PreparedListener can notify it before
 * setCallback is called.
 */
package com.velnevio.tgavc2014.audio;

import com.velnevio.tgavc2014.interfaces.PlaybackCallback;

final class NoOpPlaybackCallback implements PlaybackCallback {

	final AudioPlayer player;
	
	NoOpPlaybackCallback(AudioPlayer player){
		this.player = player;
	}
	
	@Override
	public final void onPrepared() {
		// no op
	}

}
