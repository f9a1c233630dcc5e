package com.zenlerix.framework.layers;

import android.graphics.Bitmap;

import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.app.iap.Category;
import com.zenlerix.framework.sprtite.extend.EatSpriteInfo;
import com.zenlerix.framework.widget.MKListView;
import com.zenlerix.framework.widget.MKScrollView;
import com.zenlerix.framework.widget.MKTypeBtnAdapter;

import java.util.ArrayList;

/**
 * The decorating screen: the candy's container, the category list, the grid of the open category's
 * items, and the reset and next buttons. A free item goes to onGridViewItemClick, a locked one to
 * gotoShop.
 */
public abstract class BaseDecorationLayer extends BaseLayer {
	protected Sprite eatSpriteContainer;
	protected Sprite gridviewBg;
	protected Button btnNext, btnReset;
	protected MKTypeBtnAdapter adapter;
	protected ArrayList<EatSpriteInfo> mEatSpriteInfos = new ArrayList<EatSpriteInfo>();
	private final ArrayList<Texture2D> listTextures = new ArrayList<Texture2D>();
	private MKListView categoryList, grid;
	private int openCategory = -1;

	public BaseDecorationLayer() {
		eatSpriteContainer.setAnchor(0, 0);
		eatSpriteContainer.setPosition(0, 0);
		addChild(eatSpriteContainer, 10);

		for (String path : BaseApplication.listItems) {
			mTextureManagerUtil.createTexture(path, listTextures);
		}
		categoryList = new MKListView();
		categoryList.setAdapter(new MKTypeBtnAdapter(listTextures));
		categoryList.setHorizontal(true);
		categoryList.setSize(listTextures.size() * listTextures.get(0).getWidth(), listTextures.get(0).getHeight());
		categoryList.setPosition(BaseApplication.BASE_WIDTH / 2f, BaseApplication.BASE_HEIGHT - 60);
		categoryList.setOnViewItemClick(new MKScrollView.MKOnViewItemClick() {
			@Override
			public void onItemClick(int position, Button convertView) {
				categoryClicked(position);
			}
		});
		addChild(categoryList, 20);

		gridviewBg = Sprite.make(mTextureManagerUtil.createTexture("images/ui/ui02_grid_bg.png", null));
		gridviewBg.setPosition(BaseApplication.BASE_WIDTH / 2f, 450);
		gridviewBg.setVisible(false);
		addChild(gridviewBg, 30);
		grid = new MKListView();
		grid.setSize(gridviewBg.getWidth() - 20, gridviewBg.getHeight() - 20);
		grid.setPosition(gridviewBg.getWidth() / 2, gridviewBg.getHeight() / 2);
		gridviewBg.addChild(grid);

		btnReset = Button.make(Sprite.make(mTextureManagerUtil.createTexture("images/ui/ui02_btn_reset.png", null)), null,
				null, null, this, "btn_reset");
		btnReset.setPosition(60, 150);
		addChild(btnReset, 20);
		btnNext = Button.make(Sprite.make(mTextureManagerUtil.createTexture("images/homeUI/ui02_btn_next.png", null)),
				null, null, null, this, "next");
		btnNext.setPosition(BaseApplication.BASE_WIDTH - 60, 150);
		addChild(btnNext, 20);
	}

	/** Opens the category's grid with it chosen in the list, or closes the grid open on it. */
	private void categoryClicked(int position) {
		boolean close = gridviewBg.isVisible() && openCategory == position;
		openCategory = close ? -1 : position;
		for (int i = 0; i < listTextures.size(); i++) {
			categoryList.nodeCache.get(i).setTexture(i == openCategory
					? mTextureManagerUtil.createTexture(BaseApplication.lvChooseItem[i], null) : listTextures.get(i), null, null, null);
		}
		gridviewBg.setVisible(!close);
		if (!close) {
			final String name = BaseApplication.currentCategory[position];
			final Category category = new Category(name);
			adapter = new MKTypeBtnAdapter(BaseApplication.type_icons.get(name));
			grid.setAdapter(adapter);
			grid.setOnViewItemClick(new MKScrollView.MKOnViewItemClick() {
				@Override
				public void onItemClick(int item, Button convertView) {
					if (category.isFree(item)) {
						onGridViewItemClick(item, name);
					} else {
						gotoShop();
						// The grid has closed: the rest of the scene takes touches again.
						clickListView(openCategory);
					}
				}
			});
		}
		clickListView(position);
	}

	/** A category was tapped; gridviewBg shows whether its grid is now open. */
	public abstract void clickListView(int position);

	public abstract void onGridViewItemClick(int position, String categoriesName);

	public abstract void gotoShop();

	public abstract void next();

	public abstract void btn_reset();

	/** Hook for a game that hands a picture of the decorated candy to the next screen. */
	public abstract void screenShotToNext(Bitmap bmp);

	@Override
	protected void destroy() {
		mTextureManagerUtil.recycle(listTextures, true);
	}
}
