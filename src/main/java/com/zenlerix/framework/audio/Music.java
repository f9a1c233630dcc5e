/*
 * Wraps one MediaPlayer and tracks pause and stop, so play resumes, restarts after a stop, or does
 * nothing while already playing.
 */
package com.zenlerix.framework.audio;

import android.media.MediaPlayer;

import java.io.IOException;

/** A piece of music on a MediaPlayer; after stop() it plays again from the start. */
public class Music {
	private final MediaPlayer player;
	private boolean paused, stopped;

	Music(MediaPlayer player) {
		this.player = player;
	}

	public void play() {
		if (player.isPlaying()) {
			return;
		}
		// A stopped MediaPlayer must be prepared again before start; prepare blocks here.
		if (stopped) {
			try {
				player.prepare();
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
			stopped = false;
		}
		player.start();
		paused = false;
	}

	public void pause() {
		if (player.isPlaying()) {
			player.pause();
			paused = true;
		}
	}

	public void stop() {
		// Only the first stop acts, so a stopped player is never stopped twice.
		if (!stopped) {
			player.stop();
			stopped = true;
			paused = false;
		}
	}

	public boolean isPlaying() {
		return player.isPlaying();
	}

	public boolean isPause() {
		return paused;
	}

	public void setVolume(float volume) {
		player.setVolume(volume, volume);
	}

	public void setLooping(boolean looping) {
		player.setLooping(looping);
	}

	public void dispose() {
		player.release();
	}
}
