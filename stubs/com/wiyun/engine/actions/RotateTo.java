package com.wiyun.engine.actions;

/** Stand-in for the WiEngine 2D engine (not rebuilt here): turns from one angle to another. */
public class RotateTo extends FiniteTimeAction {
	private final float from, to;

	private RotateTo(float duration, float from, float to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static RotateTo make(float duration, float from, float to) {
		return new RotateTo(duration, from, to);
	}

	@Override
	protected void begin() {
		target.setRotation(from);
		super.begin();
	}

	@Override
	protected void end() {
		target.setRotation(to);
	}
}
