package com.wiyun.engine.actions;

/** Stand-in for the WiEngine 2D engine (not rebuilt here): runs actions one after another. */
public class Sequence extends FiniteTimeAction {
	private final FiniteTimeAction[] actions;
	private int index;

	private Sequence(FiniteTimeAction[] actions) {
		super(total(actions));
		this.actions = actions;
	}

	static float total(FiniteTimeAction[] actions) {
		float d = 0;
		for (FiniteTimeAction a : actions) {
			d += a.getDuration();
		}
		return d;
	}

	public static Sequence make(FiniteTimeAction... actions) {
		return new Sequence(actions);
	}

	@Override
	protected void begin() {
		index = 0;
		startChild(actions[0]);
	}

	@Override
	protected void childDone(Action child) {
		if (++index < actions.length) {
			startChild(actions[index]);
		} else {
			done();
		}
	}

	@Override
	public void stop() {
		super.stop();
		actions[Math.min(index, actions.length - 1)].stop();
	}
}
