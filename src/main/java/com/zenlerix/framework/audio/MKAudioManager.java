package com.zenlerix.framework.audio;

import android.app.Activity;

import com.wiyun.engine.nodes.Director;

public class MKAudioManager {
	/** Loads an effect ahead, so that its first play has no load delay; sounds made from it share it. */
	public static void preloadEffect(String path) {
		AndroidAudio.getInstance((Activity) Director.getInstance().getContext()).preload(path);
	}
}
