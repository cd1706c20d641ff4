/*
 * Wraps MediaPlayer so the data source is set at construction and async preparation is tracked.
 * prepareAsync installs a PreparedListener, which sets prepared and then notifies whichever
 * PlaybackCallback is current.
 */
package com.velnevio.tgavc2014.audio;

import android.media.MediaPlayer;

import com.velnevio.tgavc2014.interfaces.PlaybackCallback;

import java.io.IOException;

public final class AudioPlayer extends MediaPlayer{

	volatile boolean prepared = false;
	private String dataSource = null;
	private OnPreparedListener preparedListener = new PreparedListener(this);
	PlaybackCallback callback = new NoOpPlaybackCallback(this);
	
	public AudioPlayer(String audioPath) throws IOException {
		super();
		this.dataSource = audioPath;
		setDataSource(dataSource);
	}
	
	@Override
	public final void prepareAsync() {
		// This replaces any listener set before the call, so async preparation reaches prepared
		// and callback.
		this.setOnPreparedListener(preparedListener);
		super.prepareAsync();
	}

	public final boolean isPrepared() {
		return prepared;
	}

	public final void setCallback(PlaybackCallback callback) {
		this.callback = callback;
	}
	
}
