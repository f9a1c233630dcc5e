/*
 * Shop and store tests. Purchase reports a purchase as paid only for SKUs the test has marked as
 * bought. A failed purchase must unlock nothing, and a paid one must unlock only its own category
 * and leave ads on. Restore and more games must each say when the network is off.
 */
package com.zalranex.android_make_cottoncandykf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.common.android.iap_amazon.Purchase;
import com.wiyun.engine.nodes.Director;
import com.zalranex.android_make_cottoncandykf.layer.DecorationLayer;
import com.zalranex.android_make_cottoncandykf.layer.HomeLayer;
import com.zenlerix.framework.app.base.MoreGamesActivity;
import com.zenlerix.framework.app.iap.Category;
import com.zenlerix.framework.app.iap.InAppBilling;

import org.junit.Test;

public class ShopTest extends GameTest {
	/**
	 * Makes a candy, opens the sweets tab and taps the third sweets icon, which must lead to the
	 * shop.
	 */
	private void toShop() {
		makeCandy();
		tap("ui02_btn_sweets.png");
		tap("icon_sweets3.png");
	}

	@Test
	public void anUnpaidPurchaseFailsAndUnlocksNothing() {
		toShop();
		// All eight shop buttons, shop_0 to shop_7, start enabled.
		for (int i = 0; i < 8; i++) {
			assertTrue(find("ui/shop_" + i + ".png").isEnabled());
		}
		tap("ui/shop_0.png");
		find("did not go through: Unlock everything");
		tap("btn_yes");
		// Sweets item 3 stays locked after the failed purchase.
		assertFalse(new Category("sweets").isFree(3));
		assertTrue(InAppBilling.isShowADs());
		tap("ui02_btn_pre_1");
		assertTrue(top() instanceof DecorationLayer);
	}

	@Test
	public void aPurchaseTheStoreReportsUnlocksItsCategory() {
		toShop();
		// From here on, Purchase reports the sweets SKU as paid.
		Purchase.setBoughtForTest("com.zalranex.android_make_cottoncandykf.sweets", true);
		tap("ui/shop_4.png");
		// The bought item shows its highlighted image and can no longer be tapped, while shop_6
		// stays enabled.
		assertFalse(find("ui/shop_4_h.png").isEnabled());
		assertTrue(find("ui/shop_6.png").isEnabled());
		// Sweets item 8 is free but toys item 8 is not, and ads stay on.
		assertTrue(new Category("sweets").isFree(8));
		assertFalse(new Category("toys").isFree(8));
		assertTrue(InAppBilling.isShowADs());
		activity.onBackPressed();
		tap("ui02_btn_sweets");
		tap("icon_sweets3.png");
		find("images/sweets/icon_sweets3.png");
	}

	@Test
	public void restoreSaysWhatItFoundOrThatTheNetworkIsOff() {
		HomeLayer home = (HomeLayer) top();
		// Called directly instead of through a tap; with nothing bought, restore finds no
		// purchases.
		home.onRestoreClicked();
		find("No purchases to restore.");
		tap("btn_yes");
		Start.setNetwork(false);
		home.onRestoreClicked();
		find("The network is off");
		tap("btn_yes");
		// doRestore with the network still off must leave no node saying Restore failed.
		activity.doRestore();
		assertNull(find(Director.getInstance().getRunningScene(), "Restore failed"));
	}

	@Test
	public void moreGamesOpensOnlyWithTheNetwork() {
		tap("btn_more");
		// With the network on, More starts MoreGamesActivity.
		assertEquals(MoreGamesActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		Start.setNetwork(false);
		tap("btn_more");
		find("No network connection");
		tap("btn_yes");
		// Without the network nothing is started, and no dialog remains after yes.
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertNull(find(Director.getInstance().getRunningScene(), "Dialog"));
	}
}
