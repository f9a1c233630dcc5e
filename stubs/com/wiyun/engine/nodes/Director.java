package com.wiyun.engine.nodes;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYSize;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Stand-in for the WiEngine 2D engine (not rebuilt here): keeps the scene stack and hands the
 * view's touches to the nodes of the running scene (only to a shown dialog while there is one),
 * highest touch priority first, then the node drawn last.
 */
public class Director {
	private static final Director INSTANCE = new Director();
	private Context context;
	private View view;
	private float baseWidth = 480, baseHeight = 800;
	private final ArrayList<Scene> scenes = new ArrayList<Scene>();
	private Node touched;

	public static Director getInstance() {
		return INSTANCE;
	}

	/** Binds the engine to the view the activity shows; positions are in base units. */
	public void attachInView(View view, float baseWidth, float baseHeight) {
		this.view = view;
		this.context = view.getContext();
		this.baseWidth = baseWidth;
		this.baseHeight = baseHeight;
	}

	public Context getContext() {
		return context;
	}

	public WYSize getWindowSize() {
		return new WYSize(baseWidth, baseHeight);
	}

	/** A view pixel as a point in base units, origin bottom-left. */
	public WYPoint convertToGL(float x, float y) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		float w = view.getWidth() > 0 ? view.getWidth() : dm.widthPixels;
		float h = view.getHeight() > 0 ? view.getHeight() : dm.heightPixels;
		return WYPoint.make(x * baseWidth / w, baseHeight - y * baseHeight / h);
	}

	public void runWithScene(Scene scene) {
		scenes.clear();
		scenes.add(scene);
	}

	public void pushScene(Scene scene) {
		scenes.add(scene);
	}

	public void popScene() {
		if (scenes.size() > 1) {
			scenes.remove(scenes.size() - 1);
		}
	}

	public Scene getRunningScene() {
		return scenes.isEmpty() ? null : scenes.get(scenes.size() - 1);
	}

	public boolean onTouchEvent(MotionEvent e) {
		WYPoint p = convertToGL(e.getX(), e.getY());
		int action = e.getActionMasked();
		if (action == MotionEvent.ACTION_DOWN) {
			touched = null;
			Node root = getRunningScene();
			for (Node c : root.getChildren()) {
				if (c instanceof Dialog && c.isVisible()) {
					root = c;
				}
			}
			ArrayList<Node> order = new ArrayList<Node>();
			collect(root, order);
			Collections.reverse(order);
			Collections.sort(order, new Comparator<Node>() {
				@Override
				public int compare(Node a, Node b) {
					return Integer.compare(b.getTouchPriority(), a.getTouchPriority());
				}
			});
			for (Node n : order) {
				if (n.touchBegan(e, p)) {
					touched = n;
					break;
				}
			}
		} else if (touched != null) {
			Node n = touched;
			if (action == MotionEvent.ACTION_MOVE) {
				n.touchMoved(e, p);
			} else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
				touched = null;
				n.touchEnded(e, p);
			}
		}
		return true;
	}

	/** The visible, enabled nodes in drawing order. */
	private static void collect(Node n, ArrayList<Node> order) {
		if (!n.isVisible() || !n.isEnabled()) {
			return;
		}
		order.add(n);
		for (Node c : new ArrayList<Node>(n.getChildren())) {
			collect(c, order);
		}
	}
}
