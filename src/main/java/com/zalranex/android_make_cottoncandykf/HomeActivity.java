/*
 * Hosts the game's home screen and drives its ads. onCreate builds the banner, which it hides at
 * once, and the full-screen interstitial, using ad ids read from manifest metadata. Each resume
 * that passes the lock-screen check posts message 0 with a 1.5 s delay, and the handler then calls
 * showDelay. showDelay reads CandyApplication.isShowAds, which onPause clears and MoPubViewFull
 * sets once an interstitial loads, shows or closes. On the first pass showDelay starts the news
 * blast and the session instead of an ad; on later passes it requests an interstitial.
 */
package com.zalranex.android_make_cottoncandykf;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Menu;

import com.common.android.utils.Utils;
import com.zalranex.android_make_cottoncandykf.advertisment.MoPubViewFull;
import com.zalranex.android_make_cottoncandykf.advertisment.MoPubViewManager;
import com.zalranex.android_make_cottoncandykf.layer.HomeLayer;
import com.zenlerix.framework.app.base.BaseActivity;
import com.zenlerix.framework.app.iap.InAppBilling;
import com.zenlerix.framework.scene.HomeScene;
import com.zenlerix.framework.sprtite.extend.DynamicSpriteFactory;

public class HomeActivity extends BaseActivity {
	/**
	 * Stays true until the first delayed showDelay, so the first resume starts a session rather
	 * than an interstitial.
	 */
	private boolean isFirstToActivity = true;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The lock-screen receiver is set up only below API 17.
		if (Build.VERSION.SDK_INT < 17) {
			initLockScreenReceiver();
		}

		MoPubViewManager.getInstance()
				.createad(
						this,
						Utils.getMetaData(this, CandyApplication.MOPUB_PHONE_BANNER),
						Utils.getMetaData(this, CandyApplication.MOPUB_TABLET_BANNER));
		MoPubViewFull.getInstance().createMopubFull(this,
				Utils.getMetaData(this, CandyApplication.MOPUB_PHONE_FULL),
				Utils.getMetaData(this, CandyApplication.MOPUB_TABLET_FULL),
				Utils.getMetaData(this, CandyApplication.PHONE_CROSSPROMO_FULL),
				Utils.getMetaData(this, CandyApplication.TABLET_CROSSPROMO_FULL));
		MoPubViewManager.getInstance().hideAd();
		initNewsBlast();
		setPlatformCode(CandyApplication.PLATFORM);
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Skipped only when the lock-screen check is set up and the screen is locked; otherwise
		// sprites resume and the delayed ad check is queued.
		if (!isInitLock || !isLock) {
			DynamicSpriteFactory.getInstance().resume();
			restoreFinish = true;
			mHandler.sendEmptyMessageDelayed(0, 1500);
		}
	}
	@Override
	public void onPause() {
		super.onPause();
		CandyApplication.isShowAds = false;
	}
	
	@SuppressLint("HandlerLeak")
	Handler mHandler=new Handler(){

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what==0) {
			
				showDelay();
			}
		}
		
		
	};
	
	public void showDelay() {
		if(!CandyApplication.isShowAds){
			if(!isFirstToActivity ){
				MoPubViewFull.getInstance().showad(0);
			}else{
				// onStartSession is overridden empty below, so calling super here means the base
				// session starts only from this first delayed pass.
				againDoNewBlast();
				super.onStartSession();
				isFirstToActivity = false;
			}
		}
	}
	@Override
	protected void init_RateUs() {
	}
	@Override
	protected void onStartSession() {
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.home, menu);
		return true;
	}

	@Override
	public void doRestore() {
		InAppBilling.getInstance().restore(CandyApplication.DEBUG_INFO);
	}

	@Override
	public void initNecessaryInfo() {
		setPublicKey(getString(R.string.security_pub_key));
		// for recognize package
		stringArrayClass = R.array.class;
		showPackageNames = getResources().getStringArray(
				R.array.showPacakgeNames);

	}

	@Override
	public void createHomeScene() {
		HomeLayer homeLayer = new HomeLayer();
		homeScene = new HomeScene(homeLayer);
	}

	@Override
	public int getPlatformCode() {
		return CandyApplication.PLATFORM;
	}

	@Override
	public boolean getDebugMode() {
		return CandyApplication.DEBUG_INFO;
	}
	@Override
	public boolean enableEvent() {
		return true;
	}
	
	@Override
	public boolean enableAnalytics() {
		// Analytics run only when debug info is off, the reverse of getDebugMode.
		return !CandyApplication.DEBUG_INFO;
	}

}
