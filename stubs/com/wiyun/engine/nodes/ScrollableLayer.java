package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.types.WYPoint;

/**
 * Stand-in for the WiEngine 2D engine (not rebuilt here): a layer whose scrollable children sit
 * in a container placed from the layer's centre; a drag that no child takes scrolls it vertically,
 * no further than the lowest child needs.
 */
public class ScrollableLayer extends Layer {
	private final Node container = new Node();
	private boolean vertical;
	private float offset, lastY;

	public static ScrollableLayer make() {
		return new ScrollableLayer();
	}

	public ScrollableLayer() {
		addChild(container);
	}

	@Override
	public void setContentSize(float width, float height) {
		super.setContentSize(width, height);
		if (container != null) {
			container.setPosition(width / 2, height / 2 + offset);
		}
	}

	public void setVertical(boolean vertical) {
		this.vertical = vertical;
	}

	public void addScrollableChild(Node child) {
		container.addChild(child);
	}

	@Override
	protected boolean touchBegan(MotionEvent e, WYPoint p) {
		lastY = p.y;
		return vertical && hitTest(p);
	}

	@Override
	protected void touchMoved(MotionEvent e, WYPoint p) {
		float bottom = 0;
		for (Node c : container.getChildren()) {
			bottom = Math.min(bottom, c.getBoundingBoxRelativeToWorld().y - offset - getBoundingBoxRelativeToWorld().y);
		}
		offset = Math.max(0, Math.min(-bottom, offset + p.y - lastY));
		lastY = p.y;
		container.setPosition(getWidth() / 2, getHeight() / 2 + offset);
	}
}
