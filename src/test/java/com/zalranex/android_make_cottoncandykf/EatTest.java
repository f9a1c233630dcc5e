/*
 * Tests the eating screen, reached by making a candy and pressing next. The candy node found by
 * bitmap is compared through its toString to tell whether it has changed.
 */
package com.zalranex.android_make_cottoncandykf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zalranex.android_make_cottoncandykf.layer.DecorationLayer;
import com.zalranex.android_make_cottoncandykf.layer.HomeLayer;

import org.junit.Test;

import java.io.File;

public class EatTest extends GameTest {
	private void toEating() {
		makeCandy();
		tap("ui02_btn_next");
	}

	private String candy() {
		return find("bitmap").toString();
	}

	@Test
	public void touchesBiteOnlyTheCandyAndTheBitesStay() {
		toEating();
		String whole = candy();
		int played = soundsPlayed();
		// A tap at 20, 20 misses the candy: the candy stays whole, yet one sound plays.
		tap(20, 20);
		assertEquals(whole, candy());
		assertEquals(played + 1, soundsPlayed());
		tap(240, 390);
		String bitten = candy();
		assertNotEquals(whole, bitten);
		// Taking the activity through pause, stop, restart, start and resume must leave the bitten
		// candy as it was.
		controller.pause().stop().restart().start().resume();
		idle(0.1f);
		assertEquals(bitten, candy());
	}

	@Test
	public void aFavouriteIsSavedOrSaysItCouldNot() {
		toEating();
		tap("homeUI/ui02_btn_fav");
		find("Saved to your favorites.");
		tap("btn_ok");
		assertTrue(new File(activity.getFilesDir(), "favorites/favorite_1.png").exists());

		// A plain file named favorites takes the place of the folder, so the next save must report
		// that it failed.
		new File(activity.getFilesDir(), "favorites/favorite_1.png").delete();
		new File(activity.getFilesDir(), "favorites").delete();
		try {
			assertTrue(new File(activity.getFilesDir(), "favorites").createNewFile());
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
		tap("homeUI/ui02_btn_fav");
		find("Could not save the picture.");
	}

	@Test
	public void shareStartsAnEmailThenPreviousGoesBack() {
		toEating();
		tap("ui02_btn_share");
		Intent email = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, email.getAction());
		assertEquals("My cotton candy", email.getStringExtra(Intent.EXTRA_SUBJECT));
		assertNotNull(email.getParcelableExtra(Intent.EXTRA_STREAM));
		// Sharing disables the top layer for a while; after 1.6 seconds it is enabled again.
		assertFalse(top().isEnabled());
		idle(1.6f);
		assertTrue(top().isEnabled());
		tap("ui02_btn_pre_1");
		assertTrue(top() instanceof DecorationLayer);
		assertTrue(top().isEnabled());
	}

	@Test
	public void aNewOneAsksToRestart() {
		toEating();
		tap("ui02_btn_new");
		tap("btn_yes");
		// Confirming a new candy goes back to the home layer.
		assertTrue(top() instanceof HomeLayer);
	}
}
