package com.wiyun.engine.nodes;

import android.view.MotionEvent;

import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

/**
 * Stand-in for the WiEngine 2D engine (not rebuilt here): a window-sized layer placed by its
 * bottom-left corner; once touch is enabled it takes touches anywhere through wyTouchesBegan.
 */
public class Layer extends Node {
	private boolean touchEnabled;

	public Layer() {
		WYSize s = Director.getInstance().getWindowSize();
		setContentSize(s.width, s.height);
		setRelativeAnchorPoint(false);
	}

	public static Layer make() {
		return new Layer();
	}

	public void setTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public boolean wyTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean wyTouchesEnded(MotionEvent event) {
		return false;
	}

	@Override
	protected boolean touchBegan(MotionEvent e, WYPoint p) {
		return touchEnabled && wyTouchesBegan(e);
	}

	@Override
	protected void touchMoved(MotionEvent e, WYPoint p) {
		wyTouchesMoved(e);
	}

	@Override
	protected void touchEnded(MotionEvent e, WYPoint p) {
		wyTouchesEnded(e);
	}
}
