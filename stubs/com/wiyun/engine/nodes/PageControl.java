package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.types.WYPoint;

import java.util.ArrayList;

/**
 * Stand-in for the WiEngine 2D engine (not rebuilt here): pages side by side, the current one in
 * the middle. Whenever they move, by a drag or a page change, each page's distance from the middle
 * is reported; on release the nearest page becomes current. A tap reports the current page as clicked.
 */
public class PageControl extends Node {
	public interface IPageControlCallback {
		void onPageChanged(int pageControlPointer, int index);

		void onPageClicked(int pageControlPointer, int index);

		void onPagePositionChanged(int pageControlPointer, int pagePointer, float offset);
	}

	private final ArrayList<Node> pages = new ArrayList<Node>();
	private IPageControlCallback callback;
	private float spacing, drag, startX, lastX;
	private int current;

	public static PageControl make() {
		return new PageControl();
	}

	public void setCallback(IPageControlCallback callback) {
		this.callback = callback;
	}

	public void setPageSpacing(float spacing) {
		this.spacing = spacing;
	}

	public void setInitialPage(int index) {
		current = index;
	}

	public void addPage(Node page) {
		pages.add(page);
		addChild(page, 0);
		layout();
	}

	public void removePageAt(int index) {
		removeChild(pages.remove(index), true);
	}

	/** Makes the page at index (kept inside the pages there are) current; the duration is not waited for. */
	public void gotoPage(int index, float duration) {
		drag = 0;
		current = Math.max(0, Math.min(index, pages.size() - 1));
		layout();
		if (!pages.isEmpty() && callback != null) {
			callback.onPageChanged(getPointer(), current);
		}
	}

	private float step() {
		return pages.isEmpty() ? 0 : pages.get(0).getWidth() + spacing;
	}

	/** Places the pages and reports each one's distance from the middle. */
	private void layout() {
		for (int i = 0; i < pages.size(); i++) {
			Node page = pages.get(i);
			page.setPosition(getWidth() / 2 + (i - current) * step() + drag, getHeight() / 2);
			if (callback != null) {
				callback.onPagePositionChanged(getPointer(), page.getPointer(), page.getPositionX() - getWidth() / 2);
			}
		}
	}

	@Override
	protected boolean touchBegan(MotionEvent e, WYPoint p) {
		startX = lastX = p.x;
		return hitTest(p);
	}

	@Override
	protected void touchMoved(MotionEvent e, WYPoint p) {
		drag += p.x - lastX;
		lastX = p.x;
		layout();
	}

	@Override
	protected void touchEnded(MotionEvent e, WYPoint p) {
		if (Math.abs(p.x - startX) < 10) {
			drag = 0;
			layout();
			if (!pages.isEmpty() && callback != null) {
				callback.onPageClicked(getPointer(), current);
			}
		} else {
			gotoPage(current - Math.round(drag / step()), 0);
		}
	}
}
