/*
 * Builds a shop screen of eight purchase buttons inside a vertically scrolling layer, plus a back
 * button that pops the scene. Button i uses entry i of the image, disabled-image and position
 * arrays, and passes i to perchaseClick. A button is disabled when InAppBilling reports package i
 * unavailable, both when the shop is built and after each successful billing callback. On resume,
 * the banner ad is shown or hidden according to CandyApplication.isShowAds.
 */
package com.zalranex.android_make_cottoncandykf.layer;

import com.zalranex.android_make_cottoncandykf.CandyApplication;
import com.zalranex.android_make_cottoncandykf.R;
import com.zalranex.android_make_cottoncandykf.advertisment.MoPubViewManager;
import com.zenlerix.framework.app.base.BaseActivity;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.zenlerix.framework.layers.BaseShopLayer;
import com.zenlerix.framework.sprtite.extend.MKSprite;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.ScrollableLayer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

public class ShopLayer extends BaseShopLayer {
	private MKSprite backgroundSprite;
	/**
	 * Per-item offsets inside scrollableLayer. These two arrays, both image arrays and shopItems
	 * must all hold the same number of entries, because one loop index reads all of them.
	 */
	private float[] scrollX;
	private float[] scrollY;
	private ScrollableLayer scrollableLayer = ScrollableLayer.make();
	private Button backButton = null;
	private String[] shopItemImages = { "images/ui/shop_0.png", "images/ui/shop_2.png", "images/ui/shop_1.png",
			"images/ui/shop_4.png", "images/ui/shop_3.png", "images/ui/shop_6.png", "images/ui/shop_5.png","images/ui/shop_7.png"};

	private String[] shopItemDisabledImages = { "images/ui/shop_0_h.png", "images/ui/shop_2_h.png", "images/ui/shop_1_h.png",
			"images/ui/shop_4_h.png", "images/ui/shop_3_h.png", "images/ui/shop_6_h.png", "images/ui/shop_5_h.png" ,"images/ui/shop_7_h.png"};
	
	private Button[] shopItems = new Button[8];

	public ShopLayer() {
		initShopLayer();
	}
	
	@Override
	public void resume(boolean bl){
		if (CandyApplication.isShowAds) {
			MoPubViewManager.getInstance().showAd();
		} else {
			MoPubViewManager.getInstance().hideAd();
		}
		super.resume(bl);
	}

	private void initShopLayer() {
		// X alternates between the left column (-100 or -110) and -40, while Y falls from 300 to
		// -950, so the items zigzag down the scroll content.
		scrollX = new float[] { -100.0f, -40.0f, -110.0f, -40.0f, -110.0f, -40.0f, -110.0f, -40.0f };
		scrollY = new float[] { 300.0f, 60.0f, -80.0f, -280.0f, -450.0f, -600.0f, -800.0f, -950.0f };
		backgroundSprite = new MKSprite(Texture2D.make("images/ui/shop.jpg"));
		backgroundSprite.setAnchor(0, 0);
		backgroundSprite.setPosition(0, 0);
		addChild(backgroundSprite);

		backButton = Button.make(Sprite.make(Texture2D.make("images/ui/ui02_btn_pre_1.png")), null, null, null, this, "onBackClick");
		backButton.setPosition(50, 750);
		// The highest possible touch priority lets the back button receive touches ahead of the
		// scrolling items.
		backButton.setTouchPriority(Integer.MAX_VALUE);
		addChild(backButton);

		// The scroll area is 480 by 640, anchored at its lower-left corner and placed at (20, 37).
		scrollableLayer.setContentSize(480, 640);

		scrollableLayer.setAnchor(0, 0);
		scrollableLayer.setPosition(20, 37);
		scrollableLayer.setVertical(true);
		for (int i = 0; i < shopItems.length; ++i) {
			shopItems[i] = Button.make(Sprite.make(Texture2D.make(shopItemImages[i])), null, Sprite.make(Texture2D.make(shopItemDisabledImages[i])), null,
					new TargetSelector(this, "perchaseClick(int)", new Object[] { i }));
			shopItems[i].setAnchor(0.5f, 0.5f);
			shopItems[i].setPosition(scrollX[i], scrollY[i]);
			scrollableLayer.addScrollableChild(shopItems[i]);
			if(!InAppBilling.getInstance().isPackageAvailable(i)){
				shopItems[i].setEnabled(false);
			}
		}

		addChild(scrollableLayer);
	}

	@Override
	protected void destroy() {
		for (int i = 0; i < shopItems.length; ++i) {
			// Each button is passed to autoRelease when the layer is destroyed.
			shopItems[i].autoRelease();
		}
	}

	public void perchaseClick(int pos) {
		// pos is the package index that InAppBilling uses; null is passed as the second argument.
		onItemClick(pos, null);
	}

	public void onBackClick() {
		BaseActivity.popScene();
	}

	@Override
	public void IAB_Succeeded() {
		for (int i = 0; i < shopItems.length; ++i) {
			// This pass only disables buttons and never re-enables one.
			if (!InAppBilling.getInstance().isPackageAvailable(i)) {
				shopItems[i].setEnabled(false);
			}
		}
	}

	@Override
	public void initNecessaryInfo() {
		// Both string arrays are read from resources into fields inherited from BaseShopLayer.
		packagePurchaseInfo = Director.getInstance().getContext().getResources().getStringArray(R.array.DescribeInfo);
		showPackageNames = Director.getInstance().getContext().getResources().getStringArray(R.array.showPacakgeNames);
	}
}
