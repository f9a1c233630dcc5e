package com.zenlerix.framework.audio;

import android.media.SoundPool;

/** A sound effect loaded into a SoundPool. */
public class Sound {
	private final SoundPool pool;
	private final int id;
	private final boolean own;

	Sound(SoundPool pool, int id, boolean own) {
		this.pool = pool;
		this.id = id;
		this.own = own;
	}

	public void play(float volume) {
		pool.play(id, volume, volume, 0, 0, 1);
	}

	/** Unloads the effect, unless it was preloaded for the whole game. */
	public void dispose() {
		if (own) {
			pool.unload(id);
		}
	}
}
