/*
 * Bridges MediaPlayer preparation to AudioPlayer. It sets prepared first, so isPrepared reads true
 * inside the callback, and then notifies that callback.
 */
package com.velnevio.tgavc2014.audio;

import android.media.MediaPlayer;

final class PreparedListener implements MediaPlayer.OnPreparedListener {

	final AudioPlayer player;
	
	PreparedListener(AudioPlayer player) {
		this.player = player;
	}
	
	@Override
	public final void onPrepared(MediaPlayer mp) {
		player.prepared = true;
		player.callback.onPrepared();
	}

}
