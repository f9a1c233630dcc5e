/*
 * Checks the home screen after launch: four buttons visible, logo hidden, music playing, a Session
 * log written and ads off. After a pause through resume and 2 s of idling, the interstitial must
 * be a different object and ads must be on.
 */
package com.zalranex.android_make_cottoncandykf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.zalranex.android_make_cottoncandykf.advertisment.MoPubViewFull;
import com.zalranex.android_make_cottoncandykf.layer.HomeLayer;
import com.zenlerix.framework.app.base.BaseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class StartTest extends GameTest {
	@Test
	public void homeShowsItsButtonsAndMusicThenAnAdAfterComingBack() {
		assertTrue(top() instanceof HomeLayer);
		for (String b : new String[] { "btn_setting", "btn_fav", "btn_more", "btn_play" }) {
			assertTrue(find(b).getParent().isVisible());
		}
		assertFalse(find("ui02_logo").isVisible());
		assertTrue(BaseActivity.bgMusic.isPlaying());
		assertFalse(ShadowLog.getLogsForTag("Session").isEmpty());
		// Kept so the interstitial can be compared by identity after the game comes back.
		Object before = MoPubViewFull.getInstance().getMopubInterstitial();
		assertFalse(CandyApplication.isShowAds);

		controller.pause().stop().restart().start().resume();
		idle(2);
		assertNotSame(before, MoPubViewFull.getInstance().getMopubInterstitial());
		assertTrue(CandyApplication.isShowAds);
	}
}
