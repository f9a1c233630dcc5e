package com.wiyun.engine.actions;

/** Stand-in for the WiEngine 2D engine (not rebuilt here): moves from one point to another. */
public class MoveTo extends FiniteTimeAction {
	private final float x1, y1, x2, y2;

	private MoveTo(float duration, float x1, float y1, float x2, float y2) {
		super(duration);
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}

	public static MoveTo make(float duration, float x1, float y1, float x2, float y2) {
		return new MoveTo(duration, x1, y1, x2, y2);
	}

	public FiniteTimeAction reverse() {
		return new MoveTo(duration, x2, y2, x1, y1);
	}

	@Override
	protected void begin() {
		target.setPosition(x1, y1);
		super.begin();
	}

	@Override
	protected void end() {
		target.setPosition(x2, y2);
	}
}
