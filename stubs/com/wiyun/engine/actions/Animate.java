package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Animation;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

/**
 * Stand-in for the WiEngine 2D engine (not rebuilt here): shows an animation's first frame, and at
 * its end the last frame, or the sprite's own texture again when asked to restore it.
 */
public class Animate extends FiniteTimeAction {
	private final Animation animation;
	private final boolean restoreOriginal;
	private Texture2D original;

	private Animate(Animation animation, boolean restoreOriginal) {
		super(animation.getDelay() * animation.getFrames().length);
		this.animation = animation;
		this.restoreOriginal = restoreOriginal;
	}

	public static Animate make(Animation animation) {
		return new Animate(animation, false);
	}

	public static Animate make(Animation animation, boolean restoreOriginal) {
		return new Animate(animation, restoreOriginal);
	}

	@Override
	protected void begin() {
		Sprite s = (Sprite) target;
		original = s.getTexture();
		s.setTexture(animation.getFrames()[0]);
		super.begin();
	}

	@Override
	protected void end() {
		Texture2D[] frames = animation.getFrames();
		((Sprite) target).setTexture(restoreOriginal ? original : frames[frames.length - 1]);
	}
}
