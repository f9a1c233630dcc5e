package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/** Stand-in for the WiEngine 2D engine (not rebuilt here): an action that takes a set time. */
public abstract class FiniteTimeAction extends Action {
	protected final float duration;
	private final Runnable timer = new Runnable() {
		@Override
		public void run() {
			done();
		}
	};

	protected FiniteTimeAction(float duration) {
		this.duration = duration;
	}

	public float getDuration() {
		return duration;
	}

	@Override
	protected void begin() {
		Node.HANDLER.postDelayed(timer, (long) (duration * 1000));
	}

	@Override
	public void stop() {
		super.stop();
		Node.HANDLER.removeCallbacks(timer);
	}
}
