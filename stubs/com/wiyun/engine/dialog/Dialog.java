package com.wiyun.engine.dialog;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

/**
 * Stand-in for the WiEngine 2D engine (not rebuilt here): a modal layer over the running scene;
 * its buttons sit in a row under the middle, and each closes it before calling its selector.
 */
public class Dialog extends Layer {
	private final ArrayList<Button> buttons = new ArrayList<Button>();
	private final ArrayList<TargetSelector> selectors = new ArrayList<TargetSelector>();

	public static Dialog make() {
		return new Dialog();
	}

	public void addButton(Button button, Label label, TargetSelector selector) {
		if (label != null) {
			label.setPosition(button.getWidth() / 2, button.getHeight() / 2);
			button.addChild(label, 1);
		}
		button.setSelector(new TargetSelector(this, "buttonClicked(int)", new Object[] { buttons.size() }));
		buttons.add(button);
		selectors.add(selector);
		addChild(button, 10);
		for (int i = 0; i < buttons.size(); i++) {
			buttons.get(i).setPosition(getWidth() / 2 + (i - (buttons.size() - 1) / 2f) * 160, getHeight() / 2 - 100);
		}
	}

	public void buttonClicked(int index) {
		dismiss();
		if (selectors.get(index) != null) {
			selectors.get(index).invoke();
		}
	}

	public void show(boolean withAnimation) {
		Director.getInstance().getRunningScene().addChild(this, Integer.MAX_VALUE);
	}

	public void dismiss() {
		if (getParent() != null) {
			getParent().removeChild(this, true);
		}
	}
}
