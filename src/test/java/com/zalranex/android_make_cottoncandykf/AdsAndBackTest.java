/*
 * Checks the ad banner, the interstitial and the back key by driving the running game through the
 * tap, find and top helpers. The banner is found as a MoPubView child of the activity's content
 * view.
 */
package com.zalranex.android_make_cottoncandykf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.mopub.mobileads.MoPubView;
import com.wiyun.engine.nodes.Node;
import com.zalranex.android_make_cottoncandykf.advertisment.MoPubViewFull;
import com.zalranex.android_make_cottoncandykf.advertisment.MoPubViewManager;
import com.zalranex.android_make_cottoncandykf.layer.DecorationLayer;
import com.zalranex.android_make_cottoncandykf.layer.HomeLayer;

import org.junit.Test;

public class AdsAndBackTest extends GameTest {
	private int banner() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The first MoPubView child decides, and having no such child fails the test.
		for (int i = 0; i < content.getChildCount(); i++) {
			if (content.getChildAt(i) instanceof MoPubView) {
				return content.getChildAt(i).getVisibility();
			}
		}
		throw new AssertionError("no banner");
	}

	@Test
	public void theBannerShowsInTheGameAndMovesTheNodesRegisteredForIt() {
		assertEquals(View.GONE, banner());
		Node node = new Node();
		node.setPosition(10, 20);
		MoPubViewManager.getInstance().addNeedChangePositionSprite(node);
		Object interstitial = MoPubViewFull.getInstance().getMopubInterstitial();
		tap("btn_play");
		assertEquals(View.VISIBLE, banner());
		assertEquals(80, CandyApplication.AD_HEIGHT);
		// The registered node started at y 20 and the ad height is 80, so entering the game moved
		// it to 100.
		assertEquals(100, node.getPositionY(), 0);
		// Entering the game replaced the interstitial object.
		assertTrue(interstitial != MoPubViewFull.getInstance().getMopubInterstitial());
		// The manager is a shared instance, so the node is unregistered before the game is left.
		MoPubViewManager.getInstance().removeNeedChangePositionSprite(node);
		activity.onBackPressed();
		tap("btn_yes");
		assertEquals(View.GONE, banner());
	}

	@Test
	public void noInterstitialIsAskedForWhileOneShows() {
		CandyApplication.isShowAds = true;
		Object interstitial = MoPubViewFull.getInstance().getMopubInterstitial();
		activity.showDelay();
		// While ads are set to show, showDelay keeps the same interstitial object.
		assertSame(interstitial, MoPubViewFull.getInstance().getMopubInterstitial());
	}

	@Test
	public void backClosesWhatIsOpenAndTheGameOnlyFromTheHomeScreen() {
		tap("btn_setting");
		activity.onBackPressed();
		assertTrue(find("btn_play").getParent().isEnabled());
		tap("homeUI/ui02_btn_fav");
		activity.onBackPressed();
		assertTrue(top() instanceof HomeLayer);
		makeCandy();
		activity.onBackPressed();
		find("Remove all decorations?");
		tap("btn_no");
		assertTrue(top() instanceof DecorationLayer);
		// Answering no keeps the decoration layer and the activity open; leaving with yes and then
		// pressing back on home finishes the activity.
		assertFalse(activity.isFinishing());
		activity.onBackPressed();
		tap("btn_yes");
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
