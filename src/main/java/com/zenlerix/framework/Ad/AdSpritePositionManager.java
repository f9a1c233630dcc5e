/*
 * Records each registered node's y position; each update lifts every registered node to its
 * recorded y plus the current banner height, and removal puts a node back at that y.
 */
package com.zenlerix.framework.Ad;

import com.wiyun.engine.nodes.Node;
import com.zenlerix.framework.app.base.BaseApplication;

import java.util.HashMap;

/** Keeps nodes clear of the banner: each registered node sits AD_HEIGHT above where it was registered. */
public class AdSpritePositionManager {
	private static final AdSpritePositionManager INSTANCE = new AdSpritePositionManager();
	private final HashMap<Node, Float> baseY = new HashMap<Node, Float>();

	public static AdSpritePositionManager getInstance() {
		return INSTANCE;
	}

	public void addAdSprite(Node node) {
		baseY.put(node, node.getPositionY());
	}

	public void removeAdSprite(Node node) {
		Float y = baseY.remove(node);
		if (y != null) {
			node.setPosition(node.getPositionX(), y);
		}
	}

	public void updateAdSpritePosition() {
		for (Node n : baseY.keySet()) {
			// The recorded base is used, so repeated updates don't add up: base 100 with AD_HEIGHT
			// 50 stays at 150.
			n.setPosition(n.getPositionX(), baseY.get(n) + BaseApplication.AD_HEIGHT);
		}
	}
}
