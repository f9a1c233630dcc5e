package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/** Stand-in for the WiEngine 2D engine (not rebuilt here): a node showing a texture at its size. */
public class Sprite extends Node {
	private Texture2D texture;

	public static Sprite make(Texture2D texture) {
		Sprite s = new Sprite();
		s.setTexture(texture);
		return s;
	}

	public void setTexture(Texture2D texture) {
		this.texture = texture;
		if (texture != null) {
			setContentSize(texture.getWidth(), texture.getHeight());
		}
	}

	public Texture2D getTexture() {
		return texture;
	}

	/** The size already follows the texture; kept for callers. */
	public void setAutoFit(boolean autoFit) {
	}

	@Override
	protected String describe() {
		return String.valueOf(texture);
	}
}
