/*
 * Builds one button per decoration item from texList on first request and sends its click to the
 * scroll view's onItemClick(int) with the item index. Each new button gets a hidden check-mark
 * child tagged with that index, so it can be found and shown later. An existing convertView is
 * returned unchanged.
 */
package com.zalranex.android_make_cottoncandykf.use_for;

import com.zenlerix.framework.sprtite.extend.MKSprite;
import com.zenlerix.framework.widget.MKTypeBtnAdapter;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

/**
 * 装饰table的适配器
 * 
 */
public class MyDecBtnAdapter extends MKTypeBtnAdapter {
	/**
	 * Refers only to the most recently created check mark; each button keeps its own as a child.
	 */
	private MKSprite doneSprite;

	public MyDecBtnAdapter(ArrayList<Texture2D> texList) {
		super(texList);
	}

	@Override
	public Button getView(final int position, Button convertView, Node parent) {
		if (convertView == null) {
			// 创建菜单项
			Sprite s = Sprite.make(texList.get(position));
			convertView = Button.make(s, null, null, null, new TargetSelector(mMKScrollView, "onItemClick(int)",
					new Object[] { position }));
			convertView.setTag(position);
			doneSprite = new MKSprite(Texture2D.make("images/ui/ui02_gou.png"));
			// Centred on the button, added at z 1 with the item index as tag.
			doneSprite.setPosition(convertView.getWidth() / 2, convertView.getHeight() / 2);
			doneSprite.setVisible(false);
			convertView.addChild(doneSprite, 1, position);
		}
		return convertView;
	}

}
