package com.wiyun.engine.actions;

/** Stand-in for the WiEngine 2D engine (not rebuilt here): runs actions together, ends with the last. */
public class Spawn extends FiniteTimeAction {
	private final FiniteTimeAction[] actions;
	private int left;

	private Spawn(FiniteTimeAction[] actions) {
		super(0);
		this.actions = actions;
	}

	public static Spawn make(FiniteTimeAction... actions) {
		return new Spawn(actions);
	}

	@Override
	protected void begin() {
		left = actions.length;
		for (FiniteTimeAction a : actions) {
			startChild(a);
		}
	}

	@Override
	protected void childDone(Action child) {
		if (--left == 0) {
			done();
		}
	}

	@Override
	public void stop() {
		super.stop();
		for (FiniteTimeAction a : actions) {
			a.stop();
		}
	}
}
