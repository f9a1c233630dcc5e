/*
 * Builds menu buttons from texList and puts a lock icon on items the Category reports as not free.
 * It tracks one highlighted item by swapping that item between its texList and texList_h textures.
 * Each click goes to btn_click, which puts back the old item's normal texture, highlights the new
 * one, and then passes the index to the scroll view's onItemClick.
 */
package com.zalranex.android_make_cottoncandykf.use_for;

import com.zenlerix.framework.app.iap.Category;
import com.zenlerix.framework.sprtite.extend.MKSprite;
import com.zenlerix.framework.widget.MKTypeBtnAdapter;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

/**
 * 这里将锁的图片增加到menu里
 * 
 */
public class MyMKBtnAdapter extends MKTypeBtnAdapter {
	private MKSprite lockSprite;
	private int currentPosition = -1;
	/**
	 * Null when built with the two-argument constructor, in which case no lock icons are added.
	 */
	private Category cat;
	private ArrayList<Texture2D> texList_h;

	public MyMKBtnAdapter(ArrayList<Texture2D> texList, ArrayList<Texture2D> texList_h) {
		super(texList);
		this.texList_h = texList_h;
	}

	/**
	 * 传进来一个Category
	 * @param texList
	 * @param texList_h
	 * @param category
	 */
	public MyMKBtnAdapter(ArrayList<Texture2D> texList, ArrayList<Texture2D> texList_h, Category category) {
		super(texList);
		this.cat = category;
		this.texList_h = texList_h;
	}

	@Override
	public Button getView(final int position, Button convertView, Node parent) {
		if (convertView == null) {
			// 创建菜单项
			Sprite s = Sprite.make(texList.get(position));
			// Clicks come back to this adapter's btn_click rather than straight to the scroll
			// view, so the highlight changes before the scroll view is told.
			convertView = Button.make(s, null, null, null, new TargetSelector(this, "btn_click(int)",
					new Object[] { position }));
			convertView.setTag(position);
			// Loaded for every new button but attached only to locked items, near the lower right
			// at 80% of the width and 20% of the height.
			lockSprite = new MKSprite(Texture2D.make("images/ui/icon_lock2x.png"));
			if (cat != null && !cat.isFree(position)) {
				
				lockSprite.setPosition(convertView.getWidth() * 0.8f, convertView.getHeight() * 0.2f);
				convertView.addChild(lockSprite, 1, position);
			}
		}
		return convertView;
	}

	/**
	 * currentPosition is -1 when nothing is highlighted. texList and texList_h must share indexes,
	 * one normal and one highlighted texture per item. Clicking the highlighted item again does
	 * nothing.
	 */
	public void btn_click(int position) {
		// For example, with item 2 highlighted and item 5 clicked: item 2 gets texList[2] again,
		// item 5 gets texList_h[5], currentPosition becomes 5, and onItemClick(5) runs.
		if(position != currentPosition){
			if (currentPosition != -1) {
				mMKScrollView.nodeCache.get(currentPosition).setTexture(texList.get(currentPosition), null,
						null, null);
			}
			if (currentPosition == position) {
				currentPosition = -1;
			} else {
				currentPosition = position;
				mMKScrollView.nodeCache.get(currentPosition).setTexture(texList_h.get(currentPosition), null,
						null, null);
			}
			mMKScrollView.onItemClick(position);
		}	
	}
}
