/*
 * Tests of making a candy. They walk the flavour, milk and sticker picks and the handle drag into
 * decorating, and check that only the latest flavour pick is highlighted. They also check that
 * picks survive the activity being paused and resumed, that a handle dropped outside the pan
 * leaves Step4 running, and that back offers to start over.
 */
package com.zalranex.android_make_cottoncandykf;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.wiyun.engine.nodes.Director;
import com.zalranex.android_make_cottoncandykf.layer.DecorationLayer;
import com.zalranex.android_make_cottoncandykf.layer.HomeLayer;
import com.zalranex.android_make_cottoncandykf.layer.OperateLayer;
import com.zalranex.android_make_cottoncandykf.step_layer.Step2;
import com.zalranex.android_make_cottoncandykf.step_layer.Step4;

import org.junit.Test;

public class MakeTest extends GameTest {
	@Test
	public void playLeadsThroughTheFourStepsToDecorating() {
		tap("btn_play");
		assertTrue(top() instanceof OperateLayer);
		tap("btn_fruits_1.png");
		find("package/milk_1.png");
		tap("ui02_btn_next");
		assertTrue(find("Step2") instanceof Step2);
		tap("milk_1_h");
		find("sugar_3.png");
		// The 4 s wait comes before next, as it does in makeCandyUpToTheHandle.
		idle(4);
		tap("ui02_btn_next");
		tap("btn_stickers2.png");
		find("stickers_big_2.png");
		tap("ui02_btn_next");
		idle(1);
		find("moving_pan_1.png");
		find("stickers_change_2.png");
		// Drags the handle from (430, 200) to (240, 400); the 2.5 s idle lets the game reach
		// DecorationLayer.
		drag(430, 200, 240, 400);
		idle(2.5f);
		assertTrue(top() instanceof DecorationLayer);
		find("flavors_1.png");
		find("stickers_small_2.png");
	}

	@Test
	public void onlyTheLastPickIsHighlighted() {
		tap("btn_play");
		tap("btn_fruits_1.png");
		tap("btn_fruits_3.png");
		find("btn_fruits_1.png");
		find("btn_fruits_3_h.png");
		// Uses the two-argument find because the one-argument form fails the test when no node
		// matches.
		assertNull(find(Director.getInstance().getRunningScene(), "btn_fruits_1_h.png"));
		// Tapping the highlighted pick again keeps it highlighted and keeps its milk shown.
		tap("btn_fruits_3_h.png");
		find("btn_fruits_3_h.png");
		find("package/milk_3.png");
	}

	@Test
	public void picksOutlastTheGameGoingAway() {
		tap("btn_play");
		tap("btn_fruits_1.png");
		// Pause through resume, as when the app goes to the background and back; the flavour pick
		// must still count afterwards.
		controller.pause().stop().restart().start().resume();
		tap("ui02_btn_next");
		tap("milk_1_h");
		idle(4);
		tap("ui02_btn_next");
		tap("btn_stickers2.png");
		controller.pause().stop().restart().start().resume();
		tap("ui02_btn_next");
		find("stickers_change_2.png");
	}

	@Test
	public void theHandleLetGoOutsideThePanDoesNothing() {
		makeCandyUpToTheHandle();
		// Drops the handle at (450, 700), off the pan; after 3 s Step4 must still be running, and
		// a second drag from there into the pan finishes.
		drag(430, 200, 450, 700);
		idle(3);
		assertTrue(find("Step4") instanceof Step4);
		drag(450, 700, 240, 400);
		idle(2.5f);
		assertTrue(top() instanceof DecorationLayer);
	}

	@Test
	public void backAsksToRestartAndOkGoesHome() {
		tap("btn_play");
		activity.onBackPressed();
		find("Start over?");
		tap("btn_no");
		assertTrue(top() instanceof OperateLayer);
		activity.onBackPressed();
		tap("btn_yes");
		assertTrue(top() instanceof HomeLayer);
		// Going home must not finish the activity.
		assertFalse(activity.isFinishing());
	}
}
