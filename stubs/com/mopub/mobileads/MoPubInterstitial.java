package com.mopub.mobileads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the MoPub interstitial (the ad service is not rebuilt here): a load reports it
 * loaded, a show reports it shown; the ad itself is blank.
 */
public class MoPubInterstitial {
	public interface InterstitialAdListener {
		void onInterstitialLoaded(MoPubInterstitial interstitial);

		void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

		void onInterstitialShown(MoPubInterstitial interstitial);

		void onInterstitialClicked(MoPubInterstitial interstitial);

		void onInterstitialDismissed(MoPubInterstitial interstitial);
	}

	private final String adUnitId;
	private InterstitialAdListener listener;
	private boolean ready;

	public MoPubInterstitial(Activity activity, String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setInterstitialAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	public void load() {
		ready = true;
		Log.i("MoPub", "interstitial " + adUnitId + " loaded");
		if (listener != null) {
			listener.onInterstitialLoaded(this);
		}
	}

	public boolean isReady() {
		return ready;
	}

	public boolean show() {
		if (!ready) {
			return false;
		}
		ready = false;
		Log.i("MoPub", "interstitial " + adUnitId + " shown");
		if (listener != null) {
			listener.onInterstitialShown(this);
		}
		return true;
	}

	public void destroy() {
		ready = false;
		listener = null;
	}
}
