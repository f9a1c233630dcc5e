package com.wiyun.engine.nodes;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import com.wiyun.engine.actions.Action;
import com.wiyun.engine.types.WYPoint;
import com.wiyun.engine.types.WYRect;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Stand-in for the WiEngine 2D engine (not rebuilt here): a scene-graph node with no drawing.
 * Positions are in the game's base units, origin bottom-left; a child is placed from its parent's
 * bottom-left corner. Rotation is kept but not used for hit tests.
 */
public class Node {
	public static final Handler HANDLER = new Handler(Looper.getMainLooper());
	private static final HashMap<Integer, Node> POINTERS = new HashMap<Integer, Node>();

	private Node parent;
	private final ArrayList<Node> children = new ArrayList<Node>();
	private final ArrayList<Action> actions = new ArrayList<Action>();
	private float x, y, anchorX = 0.5f, anchorY = 0.5f, width, height, scale = 1, rotation;
	private boolean visible = true, enabled = true, relativeAnchor = true;
	private int tag = -1, zOrder, touchPriority;

	public static Node from(int pointer) {
		return POINTERS.get(pointer);
	}

	/** A number that Node.from turns back into this node. */
	public int getPointer() {
		// The engine's getPointer gives the native object's address; this stub uses the identity
		// hash instead and stores the node in a static map so that Node.from can find it again.
		int p = System.identityHashCode(this);
		POINTERS.put(p, this);
		return p;
	}

	public void addChild(Node child) {
		addChild(child, child.zOrder);
	}

	public void addChild(Node child, int z) {
		addChild(child, z, child.tag);
	}

	public void addChild(Node child, int z, int tag) {
		if (child.parent != null) {
			child.parent.children.remove(child);
		}
		child.parent = this;
		child.zOrder = z;
		child.tag = tag;
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > z) {
			i--;
		}
		children.add(i, child);
	}

	public void removeChild(Node child, boolean cleanup) {

		if (children.remove(child)) {
			child.parent = null;
			if (cleanup) {
				child.cleanup();
			}
		}
	}

	public void removeAllChildren(boolean cleanup) {
		for (Node c : new ArrayList<Node>(children)) {
			removeChild(c, cleanup);
		}
	}

	private void cleanup() {
		stopAllActions();
		for (Node c : children) {
			c.cleanup();
		}
	}

	public Node getParent() {
		return parent;
	}

	public List<Node> getChildren() {
		return children;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getPositionX() {
		return x;
	}

	public float getPositionY() {
		return y;
	}

	public void setAnchor(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setRelativeAnchorPoint(boolean relative) {
		relativeAnchor = relative;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getScale() {
		return scale;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public float getRotation() {
		return rotation;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setContentSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public void setTag(int tag) {
		this.tag = tag;
	}

	public int getTag() {
		return tag;
	}

	public int getZOrder() {
		return zOrder;
	}

	public void setTouchPriority(int priority) {
		touchPriority = priority;
	}

	public int getTouchPriority() {
		return touchPriority;
	}

	/**
	 * Both do nothing and return the node, whereas the engine's autoRelease hands the native
	 * object to its release pool.
	 */
	public Node autoRelease() {
		return this;
	}

	public Node autoRelease(boolean release) {
		return this;
	}

	public void runAction(Action action) {
		actions.add(action);
		action.start(this);
	}

	/** Called by an action that has ended. */
	public void actionDone(Action action) {
		actions.remove(action);
	}

	public void stopAllActions() {
		for (Action a : new ArrayList<Action>(actions)) {
			a.stop();
		}
		actions.clear();
	}

	/**
	 * The engine runs a scheduled selector on its own timer, and cleanup unschedules it; here it
	 * is posted to the main-thread Handler in milliseconds (0.5 becomes 500), and cleanup does not
	 * cancel it.
	 */
	public void scheduleOnce(final TargetSelector selector, float delay) {
		HANDLER.postDelayed(new Runnable() {
			@Override
			public void run() {
				selector.invoke();
			}
		}, (long) (delay * 1000));
	}

	/** A point of this node's own space (from its bottom-left corner, unscaled) in world space. */
	public WYPoint toWorld(float lx, float ly) {
		float s = scale;
		float px = x - (relativeAnchor ? anchorX * width * s : 0) + lx * s;
		float py = y - (relativeAnchor ? anchorY * height * s : 0) + ly * s;
		return parent == null ? WYPoint.make(px, py) : parent.toWorld(px, py);
	}

	public WYRect getBoundingBoxRelativeToWorld() {
		WYPoint a = toWorld(0, 0);
		WYPoint b = toWorld(width, height);
		return WYRect.make(a.x, a.y, b.x - a.x, b.y - a.y);
	}

	public boolean hitTest(WYPoint p) {
		return getBoundingBoxRelativeToWorld().containsPoint(p);
	}

	/** Touch hooks the Director calls; a node that returns true from touchBegan gets the rest. */
	protected boolean touchBegan(MotionEvent e, WYPoint p) {
		return false;
	}

	protected void touchMoved(MotionEvent e, WYPoint p) {
	}

	protected void touchEnded(MotionEvent e, WYPoint p) {
	}

	/** What a printed node tree shows beside the type: a texture path or a text. */
	protected String describe() {
		return "";
	}

	@Override
	public String toString() {
		Class<?> c = getClass();
		while (c.getSimpleName().isEmpty()) {
			c = c.getSuperclass();
		}
		WYPoint p = toWorld(width / 2, height / 2);
		String d = describe();
		return c.getSimpleName() + (d.isEmpty() ? "" : " " + d) + " " + Math.round(p.x) + "," + Math.round(p.y)
				+ (visible ? "" : " hidden") + (enabled ? "" : " disabled");
	}
}
