package com.zenlerix.framework.widget;

/** A scroll view set up by its setters: adapter, direction, size and item listener. */
public class MKListView extends MKScrollView {
	public void setAdapter(MKTypeBtnAdapter adapter) {
		this.adapter = adapter;
		adapter.mMKScrollView = this;
		for (int i = nodeCache.size() - 1; i >= 0; i--) {
			removeChild(nodeCache.remove(i), true);
		}
		fill();
	}

	public void setHorizontal(boolean horizontal) {
		this.horizontal = horizontal;
		layout();
	}

	public void setSize(float width, float height) {
		setContentSize(width, height);
		layout();
	}

	public void setOnViewItemClick(MKOnViewItemClick listener) {
		this.listener = listener;
	}
}
