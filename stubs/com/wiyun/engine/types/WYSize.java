package com.wiyun.engine.types;

/** Stand-in for the WiEngine 2D engine (not rebuilt here): a width and height. */
public class WYSize {
	public float width, height;

	public WYSize(float width, float height) {
		this.width = width;
		this.height = height;
	}
}
