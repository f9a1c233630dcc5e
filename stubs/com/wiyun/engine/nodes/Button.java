package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.utils.TargetSelector;

/**
 * Stand-in for the WiEngine 2D engine (not rebuilt here): a button with normal, selected, disabled
 * and focused images; a tap that starts and ends on it calls its selector.
 */
public class Button extends Node {
	private Node normal, selected, disabled, focused;
	private TargetSelector selector;
	private boolean pressed;

	public static Button make(Node normal, Node selected, Node disabled, Node focused) {
		return make(normal, selected, disabled, focused, null);
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused, Object target, String method) {
		return make(normal, selected, disabled, focused, new TargetSelector(target, method, null));
	}

	public static Button make(Node normal, Node selected, Node disabled, Node focused, TargetSelector selector) {
		Button b = new Button();
		b.normal = normal;
		b.selected = selected;
		b.disabled = disabled;
		b.focused = focused;
		b.selector = selector;
		b.setContentSize(normal.getWidth(), normal.getHeight());
		return b;
	}

	public void setTexture(Texture2D normal, Texture2D selected, Texture2D disabled, Texture2D focused) {
		this.normal = Sprite.make(normal);
		setContentSize(this.normal.getWidth(), this.normal.getHeight());
		if (selected != null) {
			this.selected = Sprite.make(selected);
		}
		if (disabled != null) {
			this.disabled = Sprite.make(disabled);
		}
		if (focused != null) {
			this.focused = Sprite.make(focused);
		}
	}

	public void setSelector(TargetSelector selector) {
		this.selector = selector;
	}

	/** Calls the selector, as a tap does. */
	public void click() {
		if (selector != null) {
			selector.invoke();
		}
	}

	@Override
	protected boolean touchBegan(MotionEvent e, WYPoint p) {
		pressed = hitTest(p);
		return pressed;
	}

	@Override
	protected void touchEnded(MotionEvent e, WYPoint p) {
		pressed = false;
		if (hitTest(p)) {
			click();
		}
	}

	@Override
	protected String describe() {
		// The focused node is never picked here, so no focus state shows, unlike the engine's
		// button, which shows it when focused.
		Node shown = !isEnabled() && disabled != null ? disabled : pressed && selected != null ? selected : normal;
		return shown.describe();
	}
}
