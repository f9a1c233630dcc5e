/*
 * Owns the single bottom banner for the activity. createad builds the view and attaches it with a
 * height based on screen density. showAd and hideAd switch its visibility on the UI thread, and
 * showAd loads only when InAppBilling allows ads. When a banner loads, onBannerLoaded works out
 * CandyApplication.AD_HEIGHT from screen density and asks AdSpritePositionManager to move the
 * sprites registered through addNeedChangePositionSprite.
 */
package com.zalranex.android_make_cottoncandykf.advertisment;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.amazon.device.ads.AdSize;
import com.zalranex.android_make_cottoncandykf.CandyApplication;
import com.zenlerix.framework.Ad.AdSpritePositionManager;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.mopub.mobileads.AmazonAdBanner;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.wiyun.engine.nodes.Node;

import java.util.HashMap;
import java.util.Map;

public class MoPubViewManager implements MoPubView.BannerAdListener {
	private MoPubView moPubView;
	private static MoPubViewManager mopview = new MoPubViewManager();
	/**
	 * Assigned in createad just before moPubView, so a non-null moPubView means act is set too.
	 */
	private Activity act;
	private FrameLayout.LayoutParams layoutParams;
	private AdSpritePositionManager positionManager = AdSpritePositionManager
			.getInstance();

	public static MoPubViewManager getInstance() {
		return mopview;
	}

	private MoPubViewManager() {
	}

	/**
	 * Each call destroys the previous banner, builds a new one and adds it to the activity's content,
	 * bottom-centred.
	 */
	public void createad(Activity activity, String phoneAdId, String tabletAdId) {
		String id = phoneAdId;
		if (CandyApplication.isTablet(activity)) {
			id = tabletAdId;
		}
		this.act = activity;
		destroy();
		moPubView = new MoPubView(activity);
		moPubView.setAdUnitId(id);
		moPubView.setBannerAdListener(this);
		layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);

		layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
		layoutParams.bottomMargin = 0;
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		Log.i("DisplayMetrics", "DisplayMetrics  dpi = " + dm.densityDpi);
		// Height in pixels by density bucket: below 160 dpi it is 38, below 220 it is 60, below
		// 250 it is 75, otherwise 100. Tablets add 40, so a 240 dpi tablet gets 75 + 40 = 115.
		if (dm.densityDpi < DisplayMetrics.DENSITY_MEDIUM) {
			layoutParams.height = 38;
		} else if (dm.densityDpi < 220) {
			layoutParams.height = 60;
		} else if (dm.densityDpi < 250) {
			layoutParams.height = 75;
		} else {
			layoutParams.height = 100;
		}
		if(CandyApplication.isTablet(activity)){
			layoutParams.height +=40;
		}
		// Passes the Amazon banner size through MoPub's local extras: 600x90 on tablets, 300x50 on
		// phones.
		Map<String, Object> localExtras = new HashMap<String, Object>();

		 if (CandyApplication.isTablet(activity)) {
		 localExtras.put(AmazonAdBanner.STR_ADSIZE, AdSize.SIZE_600x90);
		 }else{
		 localExtras.put(AmazonAdBanner.STR_ADSIZE, AdSize.SIZE_300x50);
		 }
		moPubView.setLocalExtras(localExtras);

		activity.addContentView(moPubView, layoutParams);
	}

	public void showAd() {
		if (moPubView != null) {
			// When ads are turned off through billing, the banner is hidden instead of loaded.
			if(InAppBilling.isShowADs()){
				act.runOnUiThread(new Runnable() {

					@Override
					public void run() {
						moPubView.loadAd();
						moPubView.setVisibility(View.VISIBLE);

					}
				});
			}else{
				hideAd();
			}

		}
	}

	public void hideAd() {
		if (moPubView != null) {
			act.runOnUiThread(new Runnable() {

				@Override
				public void run() {
					moPubView.setVisibility(View.GONE);
				}
			});
		}
	}

	public void destroy() {
		if (moPubView != null) {
			moPubView.destroy();
		}
	}

	/**
	 * Registered nodes are moved by updateAdSpritePosition and again after each banner load.
	 */
	public void addNeedChangePositionSprite(Node node) {
		positionManager.addAdSprite(node);
	}

	public void removeNeedChangePositionSprite(Node node) {
		positionManager.removeAdSprite(node);
	}

	public void updateAdSpritePosition() {
		positionManager.updateAdSpritePosition();
	}

	@Override
	public void onBannerClicked(MoPubView banner) {
		if (CandyApplication.DEBUG_INFO)
			Log.w("MoPubViewManager", "onBannerClicked:" + banner);
	}

	@Override
	public void onBannerCollapsed(MoPubView banner) {
		if (CandyApplication.DEBUG_INFO)
			Log.w("MoPubViewManager", "onBannerCollapsed:" + banner);
	}

	@Override
	public void onBannerExpanded(MoPubView banner) {
		if (CandyApplication.DEBUG_INFO)
			Log.w("MoPubViewManager", "onBannerExpanded:" + banner);
	}

	@Override
	public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
		if (CandyApplication.DEBUG_INFO)
			Log.w("MoPubViewManager", "onBannerFailed:" + banner + "       errorCode:"
					+ errorCode);
	}

	@Override
	public void onBannerLoaded(MoPubView banner) {
		
		DisplayMetrics dm = act.getResources().getDisplayMetrics();
		// AD_HEIGHT uses its own scale that falls as density rises: below 160 dpi it is 90, below
		// 220 it is 80, below 250 it is 75, otherwise 50, plus 10 on tablets. A 320 dpi phone
		// therefore gets 50.
		if (dm.densityDpi < DisplayMetrics.DENSITY_MEDIUM) {
			CandyApplication.AD_HEIGHT =90;
		} else if (dm.densityDpi < 220) {
			CandyApplication.AD_HEIGHT =80;
		} else if (dm.densityDpi < 250) {
			CandyApplication.AD_HEIGHT =75;
		} else {
			CandyApplication.AD_HEIGHT =50;
		}
		if(CandyApplication.isTablet(act)){
			CandyApplication.AD_HEIGHT +=10;
		}
		// Runs after AD_HEIGHT has been updated, once for each banner load.
		positionManager.updateAdSpritePosition();
	}
}
