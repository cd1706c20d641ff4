/*
 * A started, unbound service. On its first start it builds one AudioPlayer from the presentation's
 * audio URL and begins playback from the onPrepared callback once prepareAsync finishes. It
 * releases the player in onDestroy.
 */
package com.velnevio.tgavc2014.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.velnevio.tgavc2014.EventScribeApplication;
import com.velnevio.tgavc2014.audio.AudioPlayer;
import com.velnevio.tgavc2014.dataset.PresentationData;
import com.velnevio.tgavc2014.interfaces.PlaybackCallback;

import java.io.IOException;

/**
 * Plays the audio of the presentation in "presentationData" from when it is prepared until the
 * service stops.
 */
public class PlayerService extends Service {

	AudioPlayer player = null;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Starts that arrive while a player exists are ignored, so a second presentation does not
		// replace the first. A null intent is skipped.
		if (player == null && intent != null) {
			PresentationData presentation = (PresentationData) intent.getSerializableExtra("presentationData");
			try {
				player = new AudioPlayer(presentation.getAudioURL(EventScribeApplication.getAccountDetails()));
				player.setCallback(new PlaybackCallback() {
					@Override
					public void onPrepared() {
						player.start();
					}
				});
				player.prepareAsync();
			} catch (IOException e) {
				e.printStackTrace();
				// When the constructor throws, player is still null, so stopping here leaves
				// onDestroy nothing to release.
				stopSelf();
			}
		}
		// The system does not restart the service after killing it.
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		if (player != null) {
			player.release();
			player = null;
		}
		super.onDestroy();
	}
}
