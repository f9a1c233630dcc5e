package com.zenlerix.framework.sprtite.extend;

import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

/** A decoration as placed: its texture, position and z order, read from the sprite as it is now. */
public class EatSpriteInfo {
	private final Sprite sprite;

	public EatSpriteInfo(Sprite sprite) {
		this.sprite = sprite;
	}

	public Texture2D getTex_eat() {
		return sprite.getTexture();
	}

	public float getX() {
		return sprite.getPositionX();
	}

	public float getY() {
		return sprite.getPositionY();
	}

	public int getzOrder() {
		return sprite.getZOrder();
	}
}
