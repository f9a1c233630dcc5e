/*
 * A GameScene with no added behaviour, opened with the given layer.
 */
package com.zenlerix.framework.scene;

import com.zenlerix.framework.layers.BaseLayer;

public class HomeScene extends GameScene {
	public HomeScene(BaseLayer layer) {
		super(layer);
	}
}
