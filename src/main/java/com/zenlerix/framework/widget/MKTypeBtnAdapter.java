package com.zenlerix.framework.widget;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

/** Makes a scroll view's item buttons, one for each texture; a click goes to the view's onItemClick. */
public class MKTypeBtnAdapter {
	protected ArrayList<Texture2D> texList;
	protected MKScrollView mMKScrollView;

	public MKTypeBtnAdapter(ArrayList<Texture2D> texList) {
		this.texList = texList;
	}

	public int getCount() {
		return texList.size();
	}

	/** The button for the item; convertView is the one made for it before, or null. */
	public Button getView(int position, Button convertView, Node parent) {
		if (convertView == null) {
			convertView = Button.make(Sprite.make(texList.get(position)), null, null, null,
					new TargetSelector(mMKScrollView, "onItemClick(int)", new Object[] { position }));
			convertView.setTag(position);
		}
		return convertView;
	}

	public void notifyDataSetChanged() {
		if (mMKScrollView != null) {
			mMKScrollView.fill();
		}
	}

	/** Called when the picked item has been used; an adapter that marks picks clears them here. */
	public void click() {
	}
}
