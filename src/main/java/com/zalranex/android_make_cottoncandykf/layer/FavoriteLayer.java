/*
 * Shows saved favorite pictures as pages of a PageControl. Each texture in texs is centred in a
 * frame sprite, with a delete button and a back button on top. Page callbacks store the selected
 * index in both currentPicIndex and picIndex, hide the delete button while swiping and scale the
 * page by its offset. deletePicture removes the page at picIndex after the base class delete
 * succeeds. Textures go into cache and cacheList, which destroy recycles.
 */
package com.zalranex.android_make_cottoncandykf.layer;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalranex.android_make_cottoncandykf.R;
import com.zalranex.android_make_cottoncandykf.advertisment.MoPubViewManager;
import com.zenlerix.framework.app.base.BaseActivity;
import com.zenlerix.framework.app.base.BaseApplication;
import com.zenlerix.framework.audio.Sound;
import com.zenlerix.framework.layers.BaseFavoriteLayer;
import com.zenlerix.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.PageControl;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;

import java.util.ArrayList;

public class FavoriteLayer extends BaseFavoriteLayer implements
		PageControl.IPageControlCallback
{
	/**
	 * The textures in cache and cacheList are recycled in destroy.
	 */
	private ArrayList<Texture2D> cache = new ArrayList<Texture2D>();
	private Sound delete = mAudio.newSound("sounds/delete.mp3");

	private PageControl pageControl;
	private Button deleteBtn;

	/**
	 * It is -1 until the constructor sets it to 0, and then it follows currentPicIndex so
	 * deletePicture knows which page to remove.
	 */
	private int picIndex = -1;
	private ArrayList<Texture2D> cacheList = new ArrayList<Texture2D>();
	
	public FavoriteLayer()
	{
		MKSprite bg;
		// The background and frames choose their image from BASE_WIDTH, while the page control
		// layout below chooses from BASE_HEIGHT.
		if (BaseApplication.BASE_WIDTH == 800)
		{
			bg = new MKSprite(mTextureManagerUtil.createTexture(
					"images/homeUI/ui04_pink_myfav_bg_960.jpg", cache));
		}
		else
		{
			bg = new MKSprite(mTextureManagerUtil.createTexture(
					"images/homeUI/ui04_myfav_bg_960.jpg", cache));
		}
		bg.setAnchor(0, 0);
		bg.setPosition(0, 0);
		addChild(bg, 0);
		
		// The button calls deleteClick by its name as a string, so renaming that method breaks the
		// button.
		deleteBtn = Button.make(
				Sprite.make(mTextureManagerUtil.createTexture(
						"images/homeUI/ui02_btn_close.png", cacheList)),
				null, 
				null,
				null, 
				this, "deleteClick");
		// Anchor (1,1) places the button's top-right corner at its position, which is in
		// pageControl's coordinates because the button is added there.
		deleteBtn.setAnchor(1, 1);

		pageControl = PageControl.make();
		pageControl.setCallback(this);
		// A height of 800 gets a 480x446 area centred at (240,400). Any other height gets an
		// 800x284 area at (400,220).
		if (BaseApplication.BASE_HEIGHT == 800)
		{
			pageControl.setPosition(240, 400);
			pageControl.setContentSize(480, 446);
			deleteBtn.setPosition(430, 485);
		}
		else
		{
			pageControl.setPosition(400, 220);
			pageControl.setContentSize(800, 284);
			deleteBtn.setPosition(650, 330);
		}
		
		pageControl.setPageSpacing(DP(80));

		pageControl.setRelativeAnchorPoint(true);
		
		pageControl.addChild(deleteBtn, 4);
		
		
		pageControl.setInitialPage(0);
		// Each picture is centred in its frame. For a 300x200 frame, the picture sits at
		// (150,100). A new frame texture is created into cacheList for every page.
		for(int i = 0 ; i < texs.size(); i++){
			Sprite bgSprite;
			if (BaseApplication.BASE_WIDTH == 800)
			{
				bgSprite = Sprite.make(mTextureManagerUtil.createTexture(
						"images/homeUI/ui04_pink myfav_frame.png", cacheList));
			}
			else
			{
				bgSprite = Sprite.make(mTextureManagerUtil.createTexture(
						"images/homeUI/ui04_pink myfav_frame (2).png", cacheList));
			}

			Sprite sp = (Sprite) Sprite.make(texs.get(i)).autoRelease();
			sp.setPosition(bgSprite.getWidth()/2, bgSprite.getHeight()/2);
			bgSprite.addChild(sp, 1);
			pageControl.addPage(bgSprite);

		}

		addChild(pageControl, 2);
		currentPicIndex = 0;
		picIndex = 0;
		deleteBtn.setVisible(false);
		// Initial visibility is judged from mFavoriteFileNames, while later checks use texs.
		if (mFavoriteFileNames != null && mFavoriteFileNames.size() > 0)
		{
			deleteBtn.setVisible(true);
		}
		
		Button backBtn = Button.make(
				Sprite.make(mTextureManagerUtil.createTexture(
						"images/homeUI/ui02_btn_back.png", cacheList)),
				null, 
				null,
				null, 
				this, "backClick");
		backBtn.setAnchor(0, 1);
		// Anchor (0,1) keeps the button 20 in from the left and 20 below the top. With BASE_HEIGHT
		// 800, it sits at (20,780).
		backBtn.setPosition(20, BaseApplication.BASE_HEIGHT - 20);
		addChild(backBtn, 3);
	}
	
	public void backClick() {
		BaseActivity.popScene();
	}

	@Override
	public void initNecessaryInfo()
	{
		btnPaths = new String[3];

		pointX = new float[] { 0, 0, 0, 0 };
		pointY = new float[] { 0, 0, 0, 0 };

		// 初始化文字
		texts = new String[] {
				context.getString(R.string.email_subject),
				context.getString(R.string.email_content),
				context.getString(R.string.menu_item_delete),
				context.getString(R.string.delete_fav_content),
				context.getString(R.string.save_ok),
				context.getString(R.string.save_failed) };

		editPath = null;
		// There is no edit image path, and editPoint stays at the origin.
		editPoint = new float[] { 0, 0 };

		labelCancel = Label.make(" ");
		labelOk = Label.make(" ");
	}

	@Override
	public void resume(boolean is)
	{
		super.resume(is);
		MoPubViewManager.getInstance().showAd();
	}

	@Override
	protected void destroy()
	{
		super.destroy();

		// Both texture lists are recycled only after the base class has finished its destroy.
		mTextureManagerUtil.recycle(cache, true);
		mTextureManagerUtil.recycle(cacheList, true);
	}

	@Override
	public void onPageChanged(int pageControlPointer, int index)
	{
		// Landing on a page shows the delete button again if any picture is left.
		currentPicIndex = index;
		picIndex = index;
		if (texs.size() > 0)
		{
			deleteBtn.setVisible(true);
		}
	}

	@Override
	public void onPageClicked(int pageControlPointer, int index)
	{
		currentPicIndex = index;
		picIndex = index;
		if (texs.size() > 0)
		{
			deleteBtn.setVisible(true);
		}
	}

	@Override
	public void onPagePositionChanged(int pageControlPointer, int pagePointer,
			float offset)
	{
		if (deleteBtn.isVisible())
		{
			deleteBtn.setVisible(false);
		}
		// The scale falls from 1.2 at offset 0 to 1.1 at offset ±50, and to 1.0 from |offset| 100
		// and beyond.
		float rate = Math.abs(offset) / 100.0f;
		Node page = Node.from(pagePointer);
		page.setScale(0.2f * (1.0f - Math.min(1.0f, rate)) + 1.0f);
	}

	public void deleteClick()
	{
		// With no pictures, no dialog is shown and the button is simply hidden.
		if(texs.size() > 0){
			showDeleteDialog();
		}
		else{
			deleteBtn.setVisible(false);
		}
	}

	@Override
	public boolean deletePicture()
	{
		if (super.deletePicture())
		{
			SharedPreferences sp = Director.getInstance().getContext()
					.getSharedPreferences("voice", Context.MODE_PRIVATE);
			// The sound plays unless the "voice" preference "soundVoice", which SettingLayer writes,
			// is 0. A missing value counts as on.
			float soundOn = sp.getFloat("soundVoice", 1f);
			if (soundOn != 0)
			{
				BaseActivity.playSound(delete, 1.0f);
			}
			// The page at picIndex is removed, then the control goes to that same index over 0.2
			// s.
			pageControl.removePageAt(picIndex);
			pageControl.gotoPage(picIndex, 0.2f);
		}
		if(texs.size() <= 0){
			deleteBtn.setVisible(false);//删除图片过后，找不到图片便不显示删除按钮
		}
		// It reports true whether or not the base class delete succeeded.
		return true;
	}
}
