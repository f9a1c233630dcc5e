package com.zenlerix.framework.scene;

import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Scene;
import com.zenlerix.framework.layers.BaseLayer;

import java.util.ArrayList;

/** A scene of layers stacked on each other; the top one is the one in use. */
public class GameScene extends Scene {
	public GameScene(BaseLayer layer) {
		addChild(layer);
	}

	private ArrayList<BaseLayer> layers() {
		ArrayList<BaseLayer> list = new ArrayList<BaseLayer>();
		for (Node n : getChildren()) {
			if (n instanceof BaseLayer) {
				list.add((BaseLayer) n);
			}
		}
		return list;
	}

	public BaseLayer getTopLayer() {
		ArrayList<BaseLayer> list = layers();
		return list.get(list.size() - 1);
	}

	/** Puts a layer on top; with replace the layers under it are removed, else the top one pauses. */
	public void addLayer(BaseLayer layer, boolean replace) {
		if (replace) {
			removeLayers();
		} else {
			getTopLayer().pause();
		}
		addChild(layer);
		layer.setGameScene(this);
		layer.resume(false);
	}

	/** Removes a layer; the one under it comes back. */
	public void removeLayer(BaseLayer layer) {
		removeChild(layer, true);
		layer.onRemoved();
		getTopLayer().resume(false);
	}

	public void removeLayers() {
		for (BaseLayer l : layers()) {
			removeChild(l, true);
			l.onRemoved();
		}
	}

	/** The top layer resumes: true with the activity, false when it is shown or comes back. */
	public void resume(boolean isResume) {
		getTopLayer().resume(isResume);
	}

	public void pause() {
		getTopLayer().pause();
	}
}
