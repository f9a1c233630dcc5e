package com.wiyun.engine.actions;

/** Stand-in for the WiEngine 2D engine (not rebuilt here): scales from one value to another. */
public class ScaleTo extends FiniteTimeAction {
	private final float from, to;

	private ScaleTo(float duration, float from, float to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	public static ScaleTo make(float duration, float from, float to) {
		return new ScaleTo(duration, from, to);
	}

	@Override
	protected void begin() {
		target.setScale(from);
		super.begin();
	}

	@Override
	protected void end() {
		target.setScale(to);
	}
}
