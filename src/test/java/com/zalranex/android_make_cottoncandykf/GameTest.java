/*
 * Base for the game's Robolectric tests. Before each test it registers media playback, turns ads
 * off, launches HomeActivity and lets two seconds of main-looper time pass. After each test it
 * marks every SKU in showPacakgeNames as not bought in Purchase, so one test's purchases do not
 * carry into the next. Subclasses act through tap and drag in game units, find nodes by a
 * substring of their toString in the running scene, and read the count of played effects from the
 * shadowed SoundPool.
 */
package com.zalranex.android_make_cottoncandykf;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.os.Looper;
import android.view.MotionEvent;

import com.common.android.iap_amazon.Purchase;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.types.WYRect;
import com.zenlerix.framework.audio.AndroidAudio;
import com.zenlerix.framework.layers.BaseLayer;
import com.zenlerix.framework.scene.GameScene;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** Starts the game as the start command does, and taps and drags through the engine view. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<HomeActivity> controller;
	protected HomeActivity activity;

	@Before
	public void startGame() {
		Start.registerMedia();
		// StartTest expects this to stay false after launch and to become true only after the
		// activity comes back.
		CandyApplication.isShowAds = false;
		launch();
	}

	/**
	 * Builds a new activity through its full start-up and idles 2 s; calling it again simulates a
	 * relaunch and replaces both controller and activity.
	 */
	protected void launch() {
		controller = Robolectric.buildActivity(HomeActivity.class).setup();
		activity = controller.get();
		idle(2);
	}

	@After
	public void clearStore() {
		for (String sku : activity.getResources().getStringArray(R.array.showPacakgeNames)) {
			Purchase.setBoughtForTest(sku, false);
		}
	}

	/**
	 * Runs the tasks on the paused main looper that fall due within the time given; the cast
	 * truncates, so 0.05 becomes 50 ms and 0.0015 becomes 1 ms.
	 */
	protected static void idle(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** The first node of the running scene whose printed line holds the text. */
	protected static Node find(String text) {
		Node n = find(Director.getInstance().getRunningScene(), text);
		assertNotNull("no node " + text, n);
		return n;
	}

	/**
	 * Searches depth-first, parent before children, so the first match in that order wins; it
	 * gives null instead of failing, for tests that expect a node to be absent.
	 */
	protected static Node find(Node n, String text) {
		if (n.toString().contains(text)) {
			return n;
		}
		for (Node c : n.getChildren()) {
			Node f = find(c, text);
			if (f != null) {
				return f;
			}
		}
		return null;
	}

	protected static BaseLayer top() {
		return ((GameScene) Director.getInstance().getRunningScene()).getTopLayer();
	}

	/**
	 * A down then an up at one point; the 50 ms idle lets tasks posted by the tap run before the
	 * next step.
	 */
	protected void tap(float x, float y) {
		Start.touch(activity, MotionEvent.ACTION_DOWN, x, y);
		Start.touch(activity, MotionEvent.ACTION_UP, x, y);
		idle(0.05f);
	}

	protected void tap(String text) {
		// Taps the centre of the node's world bounding box: for a box at x 100 with width 80, the
		// tap lands at x 140.
		WYRect r = find(text).getBoundingBoxRelativeToWorld();
		tap(r.x + r.width / 2, r.y + r.height / 2);
	}

	/**
	 * The finger jumps to the end point in a single move before it lifts, unlike Start's drag,
	 * which moves in ten steps.
	 */
	protected void drag(float x1, float y1, float x2, float y2) {
		Start.touch(activity, MotionEvent.ACTION_DOWN, x1, y1);
		Start.touch(activity, MotionEvent.ACTION_MOVE, x2, y2);
		Start.touch(activity, MotionEvent.ACTION_UP, x2, y2);
		idle(0.05f);
	}

	/** Makes a candy of flavour 1 with sticker 2, up to the decoration layer. */
	protected void makeCandy() {
		makeCandyUpToTheHandle();
		drag(430, 200, 240, 400);
		idle(2.5f);
	}

	/**
	 * Picks flavour 1, taps milk_1_h, waits 4 s, picks sticker 2 and waits 1 s, which stops where
	 * the handle drag begins.
	 */
	protected void makeCandyUpToTheHandle() {
		tap("btn_play");
		tap("btn_fruits_1.png");
		tap("ui02_btn_next");
		tap("milk_1_h");
		idle(4);
		tap("ui02_btn_next");
		tap("btn_stickers2.png");
		tap("ui02_btn_next");
		idle(1);
	}

	/** How many effects the game's SoundPool has played. */
	protected int soundsPlayed() {
		// Reads the private soundPool field of the audio singleton, then the size of its shadow's
		// playedSounds list.
		SoundPool pool = ReflectionHelpers.getField(AndroidAudio.getInstance(activity), "soundPool");
		return ReflectionHelpers.<List<?>>getField(shadowOf(pool), "playedSounds").size();
	}
}
