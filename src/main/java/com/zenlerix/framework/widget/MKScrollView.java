package com.zenlerix.framework.widget;

import android.view.MotionEvent;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;

/**
 * The adapter's buttons in lines: a horizontal view fills columns and scrolls sideways, a vertical
 * one fills rows and scrolls up and down. It takes the touches on it: a drag scrolls, a tap clicks
 * the item under it. Items out of view are hidden.
 */
public class MKScrollView extends Node {
	public interface MKOnViewItemClick {
		void onItemClick(int position, Button convertView);
	}

	public ArrayList<Button> nodeCache = new ArrayList<Button>();
	protected MKTypeBtnAdapter adapter;
	protected MKOnViewItemClick listener;
	protected boolean horizontal;
	private float offset, start, last;

	public MKScrollView() {
		setTouchPriority(1);
	}

	public void onItemClick(int position) {
		if (listener != null) {
			listener.onItemClick(position, nodeCache.get(position));
		}
	}

	/** Asks the adapter for every item, handing back the buttons it made before. */
	void fill() {
		for (int i = 0; i < adapter.getCount(); i++) {
			Button b = adapter.getView(i, i < nodeCache.size() ? nodeCache.get(i) : null, this);
			if (i >= nodeCache.size()) {
				nodeCache.add(b);
				addChild(b);
			}
		}
		layout();
	}

	protected void layout() {
		if (nodeCache.isEmpty()) {
			return;
		}
		float iw = nodeCache.get(0).getWidth(), ih = nodeCache.get(0).getHeight();
		int perLine = Math.max(1, (int) (horizontal ? getHeight() / ih : getWidth() / iw));
		for (int i = 0; i < nodeCache.size(); i++) {
			int line = i / perLine, k = i % perLine;
			float x = horizontal ? line * iw + iw / 2 - offset : k * iw + iw / 2;
			float y = getHeight() - (horizontal ? k : line) * ih - ih / 2 + (horizontal ? 0 : offset);
			nodeCache.get(i).setPosition(x, y);
			nodeCache.get(i).setVisible(x >= 0 && x <= getWidth() && y >= 0 && y <= getHeight());
		}
	}

	@Override
	protected boolean touchBegan(MotionEvent e, WYPoint p) {
		start = last = horizontal ? p.x : p.y;
		return hitTest(p);
	}

	@Override
	protected void touchMoved(MotionEvent e, WYPoint p) {
		float now = horizontal ? p.x : p.y;
		float content = 0;
		for (Button b : nodeCache) {
			content = Math.max(content, horizontal ? b.getPositionX() + offset + b.getWidth() / 2
					: getHeight() - b.getPositionY() + offset + b.getHeight() / 2);
		}
		float max = Math.max(0, content - (horizontal ? getWidth() : getHeight()));
		offset = Math.max(0, Math.min(max, offset + (horizontal ? last - now : now - last)));
		last = now;
		layout();
	}

	@Override
	protected void touchEnded(MotionEvent e, WYPoint p) {
		if (Math.abs((horizontal ? p.x : p.y) - start) >= 10) {
			return;
		}
		for (Button b : nodeCache) {
			if (b.isVisible() && b.isEnabled() && b.hitTest(p)) {
				b.click();
				return;
			}
		}
	}
}
