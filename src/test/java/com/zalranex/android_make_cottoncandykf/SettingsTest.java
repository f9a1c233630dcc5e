/*
 * Checks the settings panel. After two taps on ui02_setting_on, music and sound must both be
 * stored as 0 under voice and the music player's volume must be 0. No effect may play after that,
 * and both values must still be 0 after a relaunch. The home buttons are disabled while the panel
 * is open.
 */
package com.zalranex.android_make_cottoncandykf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.zenlerix.framework.app.base.BaseActivity;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class SettingsTest extends GameTest {
	/**
	 * Left volume of the background music's MediaPlayer, read through its private player field;
	 * the shadow keeps what setVolume was given.
	 */
	private float musicVolume() {
		MediaPlayer player = ReflectionHelpers.getField(BaseActivity.bgMusic, "player");
		return shadowOf(player).getLeftVolume();
	}

	@Test
	public void musicAndSoundTurnOffAndStaySoAfterARestart() {
		tap("btn_setting");
		// The parent of btn_play is disabled while settings are open.
		assertFalse(find("btn_play").getParent().isEnabled());
		tap("ui02_setting_on");
		tap("ui02_setting_on");
		SharedPreferences voice = activity.getSharedPreferences("voice", 0);
		assertEquals(0f, voice.getFloat("musicVoice", 1), 0);
		assertEquals(0f, voice.getFloat("soundVoice", 1), 0);
		assertEquals(0f, musicVolume(), 0);
		tap("ui02_btn_close");
		assertTrue(find("btn_play").getParent().isEnabled());

		int played = soundsPlayed();
		tap("btn_play");
		// With sound at 0, tapping play adds no effect.
		assertEquals(played, soundsPlayed());

		launch();
		// The relaunched activity must read both static volumes back as 0.
		assertEquals(0f, BaseActivity.musicVoice, 0);
		assertEquals(0f, BaseActivity.soundVoice, 0);
		tap("btn_setting");
		find("ui02_setting_off");
		// Back closes the panel instead of finishing the activity.
		activity.onBackPressed();
		assertTrue(find("btn_play").getParent().isEnabled());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void soundOnPlaysTheEffects() {
		int played = soundsPlayed();
		tap("btn_play");
		assertEquals(played + 1, soundsPlayed());
		assertEquals(1f, musicVolume(), 0);
	}
}
