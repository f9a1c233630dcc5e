/*
 * Runs the game from the command line. main puts the arguments in a system property and runs the
 * play test under JUnit, exiting with 1 on any failure. play launches HomeActivity, splits the
 * commands with their fixed argument counts, and run carries out each one on the same activity.
 * touch maps game units to view pixels with y flipped, and the tests share it, setNetwork and
 * registerMedia. show prints the node tree, the banner state, music, started activities, and the
 * MoPub, Store and Session logs written since the last show.
 */
package com.zalranex.android_make_cottoncandykf;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.mopub.mobileads.MoPubView;
import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.zenlerix.framework.app.base.BaseActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Arrays;

/**
 * The start: runs HomeActivity (with CandyApplication) under Robolectric as a phone would, then the
 * commands given as arguments: show, tap X Y, drag X1 Y1 X2 Y2, back, wait S, away, net off, net on.
 * Positions are in the game's 480 x 800 units, origin bottom-left.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	private ActivityController<HomeActivity> controller;
	private int logsShown;

	public static void main(String[] args) {
		// JUnitCore creates the test instance itself, so the commands reach play through a system
		// property.
		System.setProperty("start.commands", String.join(" ", args));
		Result result = JUnitCore.runClasses(Start.class);
		for (Failure f : result.getFailures()) {
			System.out.println("FAILED: " + f.getException());
			f.getException().printStackTrace(System.out);
		}
		// Exit status 0 only when every test passed.
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** Lets MediaPlayer play the game's music files under Robolectric. */
	public static void registerMedia() {
		// Each data source gets a duration of 3,600,000 ms and a preparation delay of 0, so the
		// music can be prepared and played.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
	}

	/** A finger on the engine view at a point in game units. */
	public static void touch(HomeActivity activity, int action, float x, float y) {
		// The engine view is taken to be the first child of the content frame.
		View v = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Before layout the view's size is 0, so the display size is used instead.
		float w = v.getWidth() > 0 ? v.getWidth() : activity.getResources().getDisplayMetrics().widthPixels;
		float h = v.getHeight() > 0 ? v.getHeight() : activity.getResources().getDisplayMetrics().heightPixels;
		long t = SystemClock.uptimeMillis();
		// Scales game units to pixels and flips y: on a 480 x 800 view, game point (100, 200)
		// becomes pixel (100, 600); down time and event time are both now.
		MotionEvent e = MotionEvent.obtain(t, t, action, x * w / 480, (800 - y) * h / 800, 0);
		v.dispatchTouchEvent(e);
		// The event goes back to the pool once it has been dispatched.
		e.recycle();
	}

	public static void setNetwork(boolean on) {
		ConnectivityManager cm = (ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A connected Wi-Fi network, or null, which means no active network.
		shadowOf(cm).setActiveNetworkInfo(on ? org.robolectric.shadows.ShadowNetworkInfo.newInstance(
				android.net.NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				android.net.NetworkInfo.State.CONNECTED) : null);
	}

	@Test
	public void play() {
		registerMedia();
		controller = Robolectric.buildActivity(HomeActivity.class).setup();
		// A blank property splits into one empty token, and the loop's isEmpty check stops there,
		// so no commands run.
		String[] c = System.getProperty("start.commands", "").trim().split("\\s+");
		for (int i = 0; i < c.length && !c[i].isEmpty(); i++) {
			String cmd = c[i];
			// Number of tokens that follow the command: tap 2, drag 4, wait and net 1, any other
			// 0. For example, "tap 100 200 back" runs tap with 100 and 200, then back.
			int n = cmd.equals("tap") ? 2 : cmd.equals("drag") ? 4 : cmd.equals("wait") || cmd.equals("net") ? 1 : 0;
			// Clipped at the end of the tokens, so a bare "tap 100" gives run only one argument
			// and a[1] throws.
			String[] a = Arrays.copyOfRange(c, i + 1, Math.min(c.length, i + 1 + n));
			// Skips the arguments so that the loop's i++ lands on the next command.
			i += n;
			System.out.println("> " + cmd + (n > 0 ? " " + String.join(" ", a) : ""));
			run(cmd, a);
		}
	}

	private void run(String cmd, String[] a) {
		HomeActivity activity = controller.get();
		switch (cmd) {
		case "show":
			print(Director.getInstance().getRunningScene(), "");
			boolean banner = false;
			ViewGroup content = activity.findViewById(android.R.id.content);
			for (int i = 0; i < content.getChildCount(); i++) {
				View v = content.getChildAt(i);
				// The banner counts as shown if any direct child of content is a visible
				// MoPubView.
				banner |= v instanceof MoPubView && v.getVisibility() == View.VISIBLE;
			}
			System.out.println("banner " + (banner ? "shown" : "hidden"));
			System.out.println("music " + (BaseActivity.bgMusic.isPlaying() ? "playing" : "not playing")
					+ ", volume " + BaseActivity.musicVoice + ", sound " + BaseActivity.soundVoice);
			// Drains Robolectric's queue of started activities, so each intent is printed once.
			for (Intent in; (in = shadowOf(activity).getNextStartedActivity()) != null;) {
				System.out.println("started " + in + (in.getExtras() != null ? " " + in.getExtras() : ""));
			}
			// Prints only the logs added since the last show, and only those from the three tags.
			for (ShadowLog.LogItem l : ShadowLog.getLogs().subList(logsShown, ShadowLog.getLogs().size())) {
				if (l.tag.equals("MoPub") || l.tag.equals("Store") || l.tag.equals("Session")) {
					System.out.println("log " + l.tag + ": " + l.msg);
				}
			}
			logsShown = ShadowLog.getLogs().size();
			if (activity.isFinishing()) {
				System.out.println("the game has closed");
			}
			break;
		case "tap":
			touch(activity, MotionEvent.ACTION_DOWN, f(a[0]), f(a[1]));
			touch(activity, MotionEvent.ACTION_UP, f(a[0]), f(a[1]));
			idle(0.05f);
			break;
		case "drag":
			// Eleven points from start to end, the first a down and the rest moves, then an up at
			// the end; drag 0 0 100 0 moves in steps of 10.
			for (int k = 0; k <= 10; k++) {
				float x = f(a[0]) + (f(a[2]) - f(a[0])) * k / 10, y = f(a[1]) + (f(a[3]) - f(a[1])) * k / 10;
				touch(activity, k == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y);
			}
			touch(activity, MotionEvent.ACTION_UP, f(a[2]), f(a[3]));
			idle(0.05f);
			break;
		case "back":
			activity.onBackPressed();
			idle(0.05f);
			break;
		case "wait":
			idle(f(a[0]));
			break;
		case "away":
			// Pause, stop, restart, start, resume: as if the user left the game and came back.
			controller.pause().stop().restart().start().resume();
			idle(0.05f);
			break;
		case "net":
			// Any word other than on turns the network off.
			setNetwork(a[0].equals("on"));
			break;
		default:
			// An unknown command takes 0 arguments, so each of its would-be arguments is then read
			// as a command.
			System.out.println("unknown command " + cmd);
		}
	}

	/**
	 * Throws NumberFormatException for text that is not a number.
	 */
	private static float f(String s) {
		return Float.parseFloat(s);
	}

	private static void idle(float seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/**
	 * Each child is indented two spaces deeper than its parent.
	 */
	private static void print(Node n, String indent) {
		System.out.println(indent + n);
		for (Node c : n.getChildren()) {
			print(c, indent + "  ");
		}
	}
}
