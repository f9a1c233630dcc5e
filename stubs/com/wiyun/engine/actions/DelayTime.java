package com.wiyun.engine.actions;

/** Stand-in for the WiEngine 2D engine (not rebuilt here): waits. */
public class DelayTime extends FiniteTimeAction {
	private DelayTime(float duration) {
		super(duration);
	}

	public static DelayTime make(float duration) {
		return new DelayTime(duration);
	}
}
