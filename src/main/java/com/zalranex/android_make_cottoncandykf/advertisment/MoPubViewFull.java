/*
 * Manages one full-screen interstitial at a time as a singleton. createMopubFull must run first:
 * it stores the activity and picks the phone or tablet ad id and cross-promo id. showad then
 * replaces any previous interstitial with a new one for the chosen id and loads it on the UI
 * thread. The listener callbacks show it as soon as it is ready and set
 * CandyApplication.isShowAds, which keeps HomeActivity from requesting another until its next
 * onPause.
 */
package com.zalranex.android_make_cottoncandykf.advertisment;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.zalranex.android_make_cottoncandykf.CandyApplication;
import com.zenlerix.framework.app.base.BaseApplication;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.wiyun.engine.nodes.Director;

public class MoPubViewFull implements MoPubInterstitial.InterstitialAdListener{
	private MoPubInterstitial mInterstitial;
	private Context context;
	private String id;
	private String crossId;
	private static MoPubViewFull mopubFull = new MoPubViewFull();

	private MoPubViewFull() {
	}

	public static MoPubViewFull getInstance() {
		return mopubFull;
	}

	public void createMopubFull(Activity activity,String phoneAdId,String tabletAdId,String phoneCrossId,String tabletCrossId) {
		context  = activity;
		if (CandyApplication.isTablet(activity)) {
			this.id = tabletAdId;
			this.crossId = tabletCrossId;
		}else{
			this.id = phoneAdId;
			this.crossId = phoneCrossId;
		}
	}
	/**
	 * Type 0 uses the regular ad id, and any other value uses the cross-promo id. The Director's
	 * context only supplies the UI thread; the interstitial is built on the activity saved by
	 * createMopubFull.
	 */
	public void showad(final int type) {
		final Activity activity  = (Activity) Director.getInstance().getContext();
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				// The old interstitial is destroyed before it is replaced, so at most one is held
				// at a time.
				if(mInterstitial!=null){
					mInterstitial.destroy();
				}
				if (type == 0) {
					mInterstitial = new MoPubInterstitial((Activity)context,id);
				}else{
					mInterstitial = new MoPubInterstitial((Activity)context,crossId);
				}
			
				mInterstitial.setInterstitialAdListener(MoPubViewFull.this);
				if(mInterstitial!=null){
					
					mInterstitial.load();
				}
			}
		});
	}
	public MoPubInterstitial getMopubInterstitial() {
		return mInterstitial;
	}

	@Override
	public void onInterstitialClicked(MoPubInterstitial interstitial) {
		
		
	}
	@Override
	public void onInterstitialDismissed(MoPubInterstitial interstitial) {
		if(BaseApplication.DEBUG_INFO)
		Log.w("MoPubViewFull", "onInterstitialDismissed");
		CandyApplication.isShowAds = true;
	}
	@Override
	public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
		if(BaseApplication.DEBUG_INFO)
		Log.e("MoPubViewFull", "onInterstitialFailed"+errorCode);
	}
	@Override
	public void onInterstitialLoaded(MoPubInterstitial interstitial) {
		if(BaseApplication.DEBUG_INFO)
		Log.w("MoPubViewFull", "onInterstitialLoaded:"+interstitial);
		// The ad is shown as soon as it loads, so a load request also acts as a show request.
		if (interstitial.isReady()) {
			mInterstitial.show();
			CandyApplication.isShowAds = true;
		}
	}
	@Override
	public void onInterstitialShown(MoPubInterstitial interstitial) {
		if(BaseApplication.DEBUG_INFO)
			Log.w("MoPubViewFull", "onInterstitialShown");
		CandyApplication.isShowAds = true;
	}
}
