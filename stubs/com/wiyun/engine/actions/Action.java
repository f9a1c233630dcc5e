package com.wiyun.engine.actions;

import com.wiyun.engine.nodes.Node;

/**
 * Stand-in for the WiEngine 2D engine (not rebuilt here): an action runs on the main looper; it
 * ends after its duration, applies its end state and calls its callback's onStop.
 */
public abstract class Action {
	public interface Callback {
		void onStart(int actionId);

		void onStop(int actionId);

		void onUpdate(int actionId, float t);
	}

	private Callback callback;
	private Action parent;
	private boolean running;
	protected Node target;

	public void setCallback(Callback callback) {
		this.callback = callback;
	}

	public void start(Node target) {
		this.target = target;
		running = true;
		if (callback != null) {
			callback.onStart(0);
		}
		begin();
	}

	/** Starts a part of this action on the same node. */
	protected void startChild(Action child) {
		child.parent = this;
		child.start(target);
	}

	protected abstract void begin();

	/** Applies the end state. */
	protected void end() {
	}

	protected void childDone(Action child) {
	}

	public void stop() {
		running = false;
	}

	public boolean isRunning() {
		return running;
	}

	protected void done() {
		if (!running) {
			return;
		}
		running = false;
		end();
		if (callback != null) {
			callback.onStop(0);
		}
		if (parent != null) {
			parent.childDone(this);
		} else {
			target.actionDone(this);
		}
	}
}
