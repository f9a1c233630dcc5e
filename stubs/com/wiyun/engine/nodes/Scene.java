package com.wiyun.engine.nodes;

/** Stand-in for the WiEngine 2D engine (not rebuilt here): the root of what the Director runs. */
public class Scene extends Layer {
	public static Scene make() {
		return new Scene();
	}
}
