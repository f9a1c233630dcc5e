package com.wiyun.engine.actions;

/** Stand-in for the WiEngine 2D engine (not rebuilt here): starts its action again each time it ends. */
public class RepeatForever extends Action {
	private final FiniteTimeAction action;

	private RepeatForever(FiniteTimeAction action) {
		this.action = action;
	}

	public static RepeatForever make(FiniteTimeAction action) {
		return new RepeatForever(action);
	}

	@Override
	protected void begin() {
		startChild(action);
	}

	@Override
	protected void childDone(Action child) {
		if (isRunning()) {
			startChild(action);
		}
	}

	@Override
	public void stop() {
		super.stop();
		action.stop();
	}
}
