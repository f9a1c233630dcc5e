/*
 * Only passes its first layer to GameScene, which adds it as a child.
 */
package com.zenlerix.framework.scene;

import com.zenlerix.framework.layers.BaseLayer;

public class ShopScene extends GameScene {
	public ShopScene(BaseLayer layer) {
		super(layer);
	}
}
