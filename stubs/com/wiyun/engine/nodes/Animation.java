package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/** Stand-in for the WiEngine 2D engine (not rebuilt here): frames shown one after another. */
public class Animation {
	private final float delay;
	private final Texture2D[] frames;

	public Animation(int id, float delay, Texture2D[] frames) {
		this.delay = delay;
		this.frames = frames;
	}

	public float getDelay() {
		return delay;
	}

	public Texture2D[] getFrames() {
		return frames;
	}
}
