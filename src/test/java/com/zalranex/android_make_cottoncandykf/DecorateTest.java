/*
 * Drives the decoration screen with taps and drags: a category button opens its grid, an icon
 * places that image and enables reset, and next leads on to eating. Reset and items that are not
 * free each follow their own path.
 */
package com.zalranex.android_make_cottoncandykf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.zalranex.android_make_cottoncandykf.layer.DecorationLayer;
import com.zalranex.android_make_cottoncandykf.layer.EatCakeLayer;
import com.zenlerix.framework.scene.ShopScene;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

public class DecorateTest extends GameTest {
	@Test
	public void placedItemsStayInTheirRectAndGoOnToEating() {
		makeCandy();
		tap("ui02_btn_icings.png");
		assertTrue(find("ui02_grid_bg").isVisible());
		assertFalse(find("ui02_btn_reset").isEnabled());
		tap("icon_icings0.png");
		assertFalse(find("ui02_grid_bg").isVisible());
		assertTrue(find("ui02_btn_reset").isEnabled());
		find("images/icings/icon_icings0.png");
		tap("ui02_btn_toys.png");
		tap("icon_toys1.png");
		Node toy = find("images/toys/icon_toys1.png");
		// The finger ends at 600, 900, but the toy stops at 430, 550, so its position was held
		// inside a bounded area.
		drag(240, 390, 600, 900);
		assertEquals(430, toy.getPositionX(), 0);
		assertEquals(550, toy.getPositionY(), 0);

		tap("ui02_btn_next");
		assertTrue(top() instanceof EatCakeLayer);
		// The eating layer shows the toy at the same x where it was left.
		assertEquals(430, find(top(), "images/toys/icon_toys1.png").getPositionX(), 0);
	}

	@Test
	public void resetClearsThePlacedItemsButKeepsTheCandy() {
		makeCandy();
		tap("ui02_btn_icings.png");
		tap("icon_icings0.png");
		tap("ui02_btn_toys.png");
		tap("icon_toys0.png");
		tap("ui02_btn_reset");
		tap("btn_no");
		find("images/icings/icon_icings0.png");
		tap("ui02_btn_reset");
		tap("btn_yes");
		Node scene = Director.getInstance().getRunningScene();
		// After yes, no icing or toy image remains in the running scene, yet the candy image does,
		// and the top layer's mEatSpriteInfos list, read by reflection, is empty.
		assertNull(find(scene, "images/icings/"));
		assertNull(find(scene, "images/toys/"));
		find("flavors_1.png");
		assertTrue(ReflectionHelpers.<List<?>>getField(top(), "mEatSpriteInfos").isEmpty());
	}

	@Test
	public void onlyTheFreeItemsArePlacedTheOthersOpenTheShop() {
		makeCandy();
		tap("ui02_btn_sweets.png");
		tap("icon_sweets2.png");
		find("images/sweets/icon_sweets2.png");
		tap("ui02_btn_sweets_h.png");
		tap("icon_sweets3.png");
		// The fourth sweet is not placed: it opens the shop, and back returns to decoration
		// without it.
		assertTrue(Director.getInstance().getRunningScene() instanceof ShopScene);
		activity.onBackPressed();
		assertTrue(top() instanceof DecorationLayer);
		assertNull(find(Director.getInstance().getRunningScene(), "images/sweets/icon_sweets3"));
	}
}
