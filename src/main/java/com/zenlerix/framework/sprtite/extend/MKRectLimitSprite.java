package com.zenlerix.framework.sprtite.extend;

import android.view.MotionEvent;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.zenlerix.framework.layers.BaseDecorationLayer;

/**
 * A sprite the finger drags, only inside a rect in world space: its position stays in the rect, or
 * with wholeInside its whole box.
 */
public class MKRectLimitSprite extends MKSprite {
	private final WYRect rect;
	private final boolean wholeInside;
	private float lastX, lastY;
	private EatSpriteInfo esinfo;

	public MKRectLimitSprite(Texture2D texture, WYRect rect, boolean wholeInside) {
		super(texture);
		this.rect = rect;
		this.wholeInside = wholeInside;
	}

	@Override
	protected boolean touchBegan(MotionEvent e, WYPoint p) {
		lastX = p.x;
		lastY = p.y;
		return hitTest(p);
	}

	@Override
	protected void touchMoved(MotionEvent e, WYPoint p) {
		WYPoint w = getParent().toWorld(getPositionX(), getPositionY());
		WYRect box = getBoundingBoxRelativeToWorld();
		float left = wholeInside ? w.x - box.x : 0, right = wholeInside ? box.x + box.width - w.x : 0;
		float down = wholeInside ? w.y - box.y : 0, up = wholeInside ? box.y + box.height - w.y : 0;
		float x = Math.max(rect.x + left, Math.min(rect.x + rect.width - right, w.x + p.x - lastX));
		float y = Math.max(rect.y + down, Math.min(rect.y + rect.height - up, w.y + p.y - lastY));
		setPosition(getPositionX() + x - w.x, getPositionY() + y - w.y);
		lastX = p.x;
		lastY = p.y;
	}

	/** Records the sprite for the eat layer, which draws it again where it is. */
	public void setSpriteToEat(BaseDecorationLayer layer) {
		esinfo = new EatSpriteInfo(this);
	}

	public EatSpriteInfo getEsinfo() {
		return esinfo;
	}
}
