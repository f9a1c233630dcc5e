package com.wiyun.engine.types;

/** Stand-in for the WiEngine 2D engine (not rebuilt here): an RGBA colour. */
public class WYColor4B extends WYColor3B {
	public int a;

	public WYColor4B(int r, int g, int b, int a) {
		super(r, g, b);
		this.a = a;
	}
}
