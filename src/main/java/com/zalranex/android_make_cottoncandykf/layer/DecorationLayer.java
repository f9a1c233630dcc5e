/*
 * Builds the decoration screen, where a background and desk are drawn once and then a sticker and
 * a candy flavor are added on resume. Items picked from the grid view become MKRectLimitSprites:
 * icings and sweets go into eatSpriteContainer, while toys go into decoLayer and also record their
 * EatSpriteInfo in mEatSpriteInfos. next() hands the container, those infos and both image indices
 * to a new EatCakeLayer. Every texture created here is collected in list.
 */
package com.zalranex.android_make_cottoncandykf.layer;

import android.graphics.Bitmap;

import com.zalranex.android_make_cottoncandykf.CandyApplication;
import com.zalranex.android_make_cottoncandykf.HomeActivity;
import com.zalranex.android_make_cottoncandykf.R;
import com.zalranex.android_make_cottoncandykf.advertisment.MoPubViewFull;
import com.zalranex.android_make_cottoncandykf.advertisment.MoPubViewManager;
import com.zenlerix.framework.audio.Sound;
import com.zenlerix.framework.layers.BaseDecorationLayer;
import com.zenlerix.framework.scene.ShopScene;
import com.zenlerix.framework.sprtite.extend.MKRectLimitSprite;
import com.zenlerix.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

import java.util.ArrayList;

public class DecorationLayer extends BaseDecorationLayer
{
	/**
	 * candySprite is kept in a field so reset can take it out and put the same sprite back.
	 */
	private MKSprite backgroundSprite, deskSprite, stickSprite, candySprite;
	private Layer decoLayer = Layer.make();
	/**
	 * Receives every texture that mTextureManagerUtil.createTexture makes for this layer.
	 */
	private ArrayList<Texture2D> list = new ArrayList<Texture2D>();

	private Sound select = mAudio.newSound(CandyApplication.Sounds.SELECT);
	private Sound reset = mAudio.newSound(CandyApplication.Sounds.RESET);
	private Sound next = mAudio.newSound(CandyApplication.Sounds.NEXT);
	private Sound spark;

	private WYRect rect;

	/**
	 * These pick the image number in resume, so stPosition 3 loads
	 * "images/stickers_small/stickers_small_3.png". Set both through the setters before resume, or
	 * they stay 0.
	 */
	private int stPosition;
	private int suPosition;

	public DecorationLayer()
	{
		labelCancel = Label.make(" ");
		labelOk = Label.make(" ");
		initLayer();
	}

	private void initLayer()
	{
		// Every MKRectLimitSprite made in onGridViewItemClick gets this same rect.
		rect = WYRect.make(50, 150, 380, 400);
		// z-order 15 keeps toys above the background and desk, which are added below with the
		// default z-order.
		this.addChild(decoLayer, 15);

		backgroundSprite = new MKSprite(mTextureManagerUtil.createTexture(
				"images/ui/480(0).png", list));
		backgroundSprite.setPosition(0, 0);
		backgroundSprite.setAnchor(0, 0);
		addChild(backgroundSprite);

		deskSprite = new MKSprite(mTextureManagerUtil.createTexture(
				"images/ui/table480.png", list));
		deskSprite.setAnchor(0, 0);
		deskSprite.setPosition(0, 0);
		addChild(deskSprite);
	}

	public void setSuPos(int pos)
	{
		suPosition = pos;
	}

	public void setStPos(int pos)
	{
		stPosition = pos;
	}

	@Override
	public void initNecessaryInfo()
	{
		// This transparent sprite holds the candy, icings and sweets, and next() passes it on to
		// EatCakeLayer.
		eatSpriteContainer = Sprite.make(mTextureManagerUtil.createTexture(
				"images/ui/transparent.png", list));
		eatSpriteContainer.setAutoFit(true);
	}

	@Override
	public void clickListView(int position)
	{
		HomeActivity.playSound(select, 1f);
		// While the grid is open, the rest of the scene stays disabled
		if (gridviewBg.isVisible())
		{
			btnNext.setEnabled(false);
			btnReset.setEnabled(false);
			eatSpriteContainer.setEnabled(false);
			decoLayer.setEnabled(false);
		}
		else
		{
			btnNext.setEnabled(true);
			btnReset.setEnabled(true);
			eatSpriteContainer.setEnabled(true);
			decoLayer.setEnabled(true);
		}
	}

	@Override
	public void next()
	{
		Texture2D shape = mTextureManagerUtil.createTexture(
				"images/ui/eat.png", list);

		// Only toys add to mEatSpriteInfos, so the eat layer gets just the toys as separate
		// decorations.
		EatCakeLayer eatCakel = new EatCakeLayer(eatSpriteContainer, shape,
				mEatSpriteInfos, stPosition, suPosition);
		gameScene.addLayer(eatCakel, false);
		eatCakel.setGameScene(gameScene);
		HomeActivity.playSound(next, 1f);
		MoPubViewFull.getInstance().showad(1);
	}

	@Override
	public void screenShotToNext(Bitmap bmp)
	{

	}

	@Override
	public void btn_reset()
	{
		Dialog dialog = getDialog(
				context.getString(R.string.reset_title),
				context.getString(R.string.reset_message),
				2);
		dialog.show(true);
	}

	@Override
	public void resume(boolean isResume)
	{
		// Each call builds a new sticker and candy sprite from the current indices. For example,
		// suPosition 2 loads "images/flavors/flavors_2.png".
		setEnabled(true);

		stickSprite = new MKSprite(mTextureManagerUtil.createTexture(
				"images/stickers_small/stickers_small_" + stPosition + ".png",
				list));
		stickSprite.setAnchor(0.5f, 0.5f);
		stickSprite.setPosition(240, 200);
		addChild(stickSprite, 0);

		candySprite = new MKSprite(mTextureManagerUtil.createTexture(
				"images/flavors/flavors_" + suPosition + ".png", list));
		candySprite.setAnchor(0.5f, 0.5f);
		candySprite.setPosition(240, 390);
		// Candy sits at z-order 1 so that items added at z-order 2 in onGridViewItemClick draw
		// over it.
		eatSpriteContainer.addChild(candySprite, 1);
		MoPubViewManager.getInstance().showAd();
		super.resume(isResume);

	}

	@Override
	public void reset()
	{
		HomeActivity.playSound(reset, 1f);
		// The candy is removed with false, unlike the true used for the rest, so that it can be
		// added back at the end. Toys and their recorded infos are also cleared, so the next layer
		// receives none.
		eatSpriteContainer.removeChild(candySprite, false);
		eatSpriteContainer.removeAllChildren(true);
		decoLayer.removeAllChildren(true);
		mEatSpriteInfos.clear();
		eatSpriteContainer.addChild(candySprite, 1);
	}

	@Override
	public void pause()
	{
		setEnabled(false);
		super.pause();
	}

	@Override
	public void gotoShop()
	{
		// The grid is hidden before the scene change.
		gridviewBg.setVisible(false);
		ShopLayer sl = new ShopLayer();
		ShopScene ss = new ShopScene(sl);
		HomeActivity.changeScene(ss);
	}

	public void Anim(float x, float y)
	{
		HomeActivity.playSound(spark, 1f);

	}

	@Override
	public void onGridViewItemClick(int position, String categoriesName)
	{
		adapter.click();
		gridviewBg.setVisible(false);
		btnNext.setEnabled(true);
		btnReset.setEnabled(true);
		eatSpriteContainer.setEnabled(true);
		decoLayer.setEnabled(true);
		// For example, position 4 in "toys" gives "images/toys/icon_toys4.png". Any other category
		// adds no sprite, but the grid is still closed and the controls re-enabled.
		String path = "images/" + categoriesName + "/icon_" + categoriesName
				+ position + ".png";
		if ("icings".equals(categoriesName))
		{
			MKRectLimitSprite icingsSprite = new MKRectLimitSprite(
					mTextureManagerUtil.createTexture(path, list), rect, false);
			icingsSprite.setPosition(240, 390);
			eatSpriteContainer.addChild(icingsSprite, 2);
		}
		else if ("sweets".equals(categoriesName))
		{
			MKRectLimitSprite sweetsSprite = new MKRectLimitSprite(
					mTextureManagerUtil.createTexture(path, list), rect, false);
			sweetsSprite.setPosition(240, 390);
			eatSpriteContainer.addChild(sweetsSprite, 2);
		}
		else if ("toys".equals(categoriesName))
		{
			MKRectLimitSprite toysSprite = new MKRectLimitSprite(
					mTextureManagerUtil.createTexture(path, list), rect, false);
			// Toys alone are linked to this layer and put into decoLayer instead of the container.
			toysSprite.setSpriteToEat(this);
			mEatSpriteInfos.add(toysSprite.getEsinfo());
			toysSprite.setPosition(240, 390);
			decoLayer.addChild(toysSprite);
		}
	}

	@Override
	public boolean onBack()
	{
		Dialog d = getDialog(context.getString(R.string.reset_title),
				context.getString(R.string.reset_message),
				1);
		d.show(true);
		// Returning true consumes the back press after the dialog is shown.
		return true;
	}
}
