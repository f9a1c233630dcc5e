/*
 * Creates Sound and Music objects from asset files for one activity at a time. Effects go into a
 * shared SoundPool of up to 20 simultaneous streams on the music stream, and each piece of music
 * gets its own prepared MediaPlayer. Preloaded effects are cached by path and shared by every
 * Sound made from them, while any other effect belongs to its one Sound. Switching to another
 * activity builds a new instance with an empty cache.
 */
package com.zenlerix.framework.audio;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;
import java.util.HashMap;

/** Sound effects through a SoundPool and music through MediaPlayer, both read from the assets. */
public class AndroidAudio implements Audio {
	private static AndroidAudio instance;
	private final Activity activity;
	private final SoundPool soundPool;
	/** Effects loaded ahead by MKAudioManager.preloadEffect; they stay loaded. */
	private final HashMap<String, Integer> preloaded = new HashMap<String, Integer>();

	private AndroidAudio(Activity activity) {
		this.activity = activity;
		// Makes the volume keys change the music stream, the stream that both players use.
		activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		soundPool = new SoundPool(20, AudioManager.STREAM_MUSIC, 0);
	}

	public static synchronized AndroidAudio getInstance(Activity activity) {
		if (instance == null || instance.activity != activity) {
			instance = new AndroidAudio(activity);
		}
		return instance;
	}

	private AssetFileDescriptor open(String path) {
		try {
			return activity.getAssets().openFd(path);
		} catch (IOException e) {
			throw new IllegalArgumentException("no sound asset " + path, e);
		}
	}

	private int load(String path) {
		try (AssetFileDescriptor fd = open(path)) {
			return soundPool.load(fd, 1);
		} catch (IOException e) {
			throw new IllegalArgumentException("can't load " + path, e);
		}
	}

	void preload(String path) {
		if (!preloaded.containsKey(path)) {
			preloaded.put(path, load(path));
		}
	}

	@Override
	public Sound newSound(String path) {
		Integer id = preloaded.get(path);
		// Shared ids are marked as not owned, so disposing one Sound leaves the cached effect
		// loaded.
		return id != null ? new Sound(soundPool, id, false) : new Sound(soundPool, load(path), true);
	}

	@Override
	public Music newMusic(String path) {
		AssetFileDescriptor fd = open(path);
		MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
			player.prepare();
		} catch (IOException e) {
			throw new IllegalArgumentException("can't play " + path, e);
		}
		return new Music(player);
	}
}
