/*
 * Adds nothing to GameScene; the given layer becomes its first layer.
 */
package com.zenlerix.framework.scene;

import com.zenlerix.framework.layers.BaseLayer;

public class FavoriteScene extends GameScene {
	public FavoriteScene(BaseLayer layer) {
		super(layer);
	}
}
