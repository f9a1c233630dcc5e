/*
 * Shows the eating screen with the same background, desk and sticker as the decoration screen.
 * Each recorded toy is redrawn from its EatSpriteInfo on topLayer at z-order 15. The constructor
 * stores the info list and sticker index, loads the eat and previous sounds, builds the sprites
 * and turns touch on. Touches play the eat sound. completeOperate schedules re-enabling after
 * operation type 1 and shows a result dialog after type 3.
 */
package com.zalranex.android_make_cottoncandykf.layer;

import android.view.MotionEvent;

import com.zalranex.android_make_cottoncandykf.CandyApplication;
import com.zalranex.android_make_cottoncandykf.HomeActivity;
import com.zalranex.android_make_cottoncandykf.R;
import com.zalranex.android_make_cottoncandykf.advertisment.MoPubViewManager;
import com.zenlerix.framework.audio.Sound;
import com.zenlerix.framework.layers.BaseEatLayer;
import com.zenlerix.framework.sprtite.extend.DynamicSpriteFactory;
import com.zenlerix.framework.sprtite.extend.EatSpriteInfo;
import com.zenlerix.framework.sprtite.extend.MKSprite;
import com.zenlerix.framework.widget.MKDialogFactory;
import com.wiyun.engine.dialog.Dialog;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

import java.util.ArrayList;

public class EatCakeLayer extends BaseEatLayer
{
	/**
	 * The constructor replaces this list with the caller's list object, which may be null;
	 * initSprite checks for that.
	 */
	private ArrayList<EatSpriteInfo> decor = new ArrayList<EatSpriteInfo>();
	private Layer topLayer = Layer.make();

	private MKSprite backgroundSprite, deskSprite;
	private MKSprite stickSprite;
	private TargetSelector delayTS;
	private Sound eat, pre;

	private ArrayList<Texture2D> list = new ArrayList<Texture2D>();
	private int stPosition;

	public EatCakeLayer(Sprite eatSpriteContainer, Texture2D eatShape,
			ArrayList<EatSpriteInfo> decoration, int stPosition,
			int suPosition)
	{
		super(eatSpriteContainer, eatShape);
		// The caller's list itself is kept, not copied, so the caller's later changes show up
		// here.
		decor = decoration;
		this.stPosition = stPosition;
		eat = mAudio.newSound(CandyApplication.Sounds.EAT);
		pre = mAudio.newSound(CandyApplication.Sounds.PREVIOUS);
		// initSprite reads stPosition, so it has to be assigned before this call.
		initSprite();
		setTouchEnabled(true);

	}

	@Override
	public void preLayer()
	{
		HomeActivity.playSound(pre, 1f);
		super.preLayer();
	}

	private void initSprite()
	{
		addChild(topLayer, 15);
		topLayer.setVisible(true);
		// topLayer and eatSpriteLayer are set to the two extremes of the int range for touch
		// priority.
		topLayer.setTouchPriority(Integer.MIN_VALUE);
		if (decor != null)
		{
			for (int i = 0; i < decor.size(); i++)
			{
				// Each toy is recreated from its eat texture at its recorded x, y and z-order.
				MKSprite sprite = new MKSprite(decor.get(i).getTex_eat());
				sprite.setPosition(decor.get(i).getX(), decor.get(i).getY());
				topLayer.addChild(sprite, decor.get(i).getzOrder());
			}
		}

		eatSpriteLayer.setTouchPriority(Integer.MAX_VALUE);
		// The background and desk use the default z-order, so topLayer at 15 stays above them.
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

		stickSprite = new MKSprite(mTextureManagerUtil.createTexture(
				"images/stickers_small/stickers_small_" + stPosition + ".png",
				list));
		stickSprite.setAnchor(0.5f, 0.5f);
		stickSprite.setPosition(240, 200);
		addChild(stickSprite, 0);

		// This selector is built once and reused each time completeOperate schedules re-enabling.
		delayTS = new TargetSelector(this, "delayeSetEnable(float)",
				new Object[] { 1f });

	}

	public void delayeSetEnable(float delay)
	{
		setEnabled(true);
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event)
	{
		// Every touch-down is consumed and only plays the sound.
		HomeActivity.playSound(eat, 1f);
		return true;
	}

	@Override
	public void onRemoved()
	{
		// Hands eatSprite back to DynamicSpriteFactory when the layer is removed.
		DynamicSpriteFactory.getInstance().deleteDynamicSprite(eatSprite);
	}

	@Override
	public void initNecessaryInfo()
	{
		labelOk = Label.make(" ");
		labelCancel = Label.make(" ");
	}

	@Override
	public void onFavoriteClick()
	{
		super.onFavoriteClick();
	}

	@Override
	public void completeOperate(int operateType, boolean isSuccess)
	{
		Dialog dialog;
		// Type 1 re-enables the layer after 1.5 s. Type 3 shows the favorite result, using
		// add_favorite_ok on success and save_failed on failure. Other types do nothing.
		switch (operateType)
		{
		case 1:
			scheduleOnce(delayTS, 1.5f);
			break;
		case 3:
			if (isSuccess)
			{
				dialog = MKDialogFactory.getInstance().createDialog(null,
						context.getString(R.string.add_favorite_ok));
				dialog.addButton(btnOk, labelOk, null);
				dialog.show(true);
			}
			else
			{
				dialog = MKDialogFactory.getInstance().createDialog(null,
						context.getString(R.string.save_failed));
				dialog.addButton(btnOk, labelOk, null);
				dialog.show(true);
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void startNewOne()
	{
		// This shows the same restart dialog, with argument 1, as onBack.
		Dialog dialog = getDialog(context.getString(R.string.restart_title),
				context.getString(R.string.restart_message),
				1);
		dialog.show(true);

	}

	@Override
	public boolean onBack()
	{
		Dialog d = getDialog(context.getString(R.string.restart_title),
				context.getString(R.string.restart_message),
				1);
		d.show(true);
		return true;
	}

	@Override
	public void resume(boolean isResume)
	{
		MoPubViewManager.getInstance().showAd();
		super.resume(isResume);
	}

	@Override
	public void onShareClick()
	{
		// delayeSetEnable, which completeOperate schedules for type 1, is what turns the layer
		// back on in this class.
		setEnabled(false);
		sharePicture(context.getString(R.string.email_subject),
				context.getString(R.string.email_content));
	}

}
