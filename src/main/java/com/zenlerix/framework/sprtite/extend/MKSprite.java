/*
 * Reports a finished touch to a listener: touchBegan claims the touch only when a listener is set
 * and the point hits the sprite, and touchEnded then passes on the sprite, its tag and the event.
 */
package com.zenlerix.framework.sprtite.extend;

import android.view.MotionEvent;

import com.wiyun.engine.actions.FiniteTimeAction;
import com.wiyun.engine.actions.RepeatForever;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;

/** A sprite that tells its listener when a touch that began on it ends. */
public class MKSprite extends Sprite {
	public interface OnMKSpriteTouchListener {
		void onClickUpSprite(MKSprite sprite, int tag, MotionEvent event);
	}

	private OnMKSpriteTouchListener listener;

	public MKSprite(Texture2D texture) {
		setTexture(texture);
	}

	public void setOnMKSpriteTouchListener(OnMKSpriteTouchListener listener) {
		this.listener = listener;
	}

	public void runActionForever(FiniteTimeAction action) {
		runAction(RepeatForever.make(action));
	}

	@Override
	protected boolean touchBegan(MotionEvent e, WYPoint p) {
		return listener != null && hitTest(p);
	}

	@Override
	protected void touchEnded(MotionEvent e, WYPoint p) {
		// There is no hit test here, so the listener hears the lift even when the finger has left
		// the sprite.
		if (listener != null) {
			listener.onClickUpSprite(this, getTag(), e);
		}
	}
}
