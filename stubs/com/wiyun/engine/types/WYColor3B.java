package com.wiyun.engine.types;

/** Stand-in for the WiEngine 2D engine (not rebuilt here): an RGB colour. */
public class WYColor3B {
	public int r, g, b;

	public WYColor3B(int r, int g, int b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}
}
