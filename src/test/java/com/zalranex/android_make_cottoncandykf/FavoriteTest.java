/*
 * Robolectric tests of the favourites screen. keep writes real PNG files into the favourites
 * directory before the screen opens, and pictures counts what is left on disk. Each test opens the
 * screen with taps on named nodes, deletes pictures through the close button and a yes or no
 * answer, and checks the file count and the sound count. The first test also checks paging and
 * that the second picture's bitmap field is null once Home is back.
 */
package com.zalranex.android_make_cottoncandykf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.wiyun.engine.nodes.Director;
import com.wiyun.engine.nodes.Node;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.opengl.Texture2D;
import com.zalranex.android_make_cottoncandykf.layer.FavoriteLayer;
import com.zalranex.android_make_cottoncandykf.layer.HomeLayer;
import com.zenlerix.framework.layers.BaseFavoriteLayer;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileOutputStream;
import java.io.IOException;

public class FavoriteTest extends GameTest {
	/**
	 * Writes the given number of 20 x 20 PNGs, each to the file newFavoriteFile returns; mkdirs
	 * runs first because FileOutputStream cannot create a missing parent directory.
	 */
	private void keep(int pictures) throws IOException {
		BaseFavoriteLayer.getFavoriteDir(activity).mkdirs();
		for (int i = 0; i < pictures; i++) {
			try (FileOutputStream out = new FileOutputStream(BaseFavoriteLayer.newFavoriteFile(activity))) {
				Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
			}
		}
	}

	/**
	 * list() gives null when the directory is absent, so keep must have run before this is called.
	 */
	private int pictures() {
		return BaseFavoriteLayer.getFavoriteDir(activity).list().length;
	}

	@Test
	public void picturesArePagedAndDeletedToTheLast() throws IOException {
		keep(2);
		tap("homeUI/ui02_btn_fav");
		assertTrue(top() instanceof FavoriteLayer);
		Node second = find("PageControl").getChildren().get(1);
		Texture2D frame = ((Sprite) second).getTexture();
		// Reads the bitmap before paging; the last assertion then expects the texture's bitmap
		// field to be null once Home is back.
		frame.getBitmap();
		// A leftward drag of 300 units pages to the second picture, which must then sit at x 240,
		// the middle of the 480-unit width, at scale 1.2.
		drag(400, 400, 100, 400);
		assertEquals(240, second.getPositionX(), 0);
		assertEquals(1.2f, second.getScale(), 0.001f);
		int played = soundsPlayed();
		tap("ui02_btn_close");
		// Answering no must leave both files.
		tap("btn_no");
		assertEquals(2, pictures());
		tap("ui02_btn_close");
		tap("btn_yes");
		assertEquals(1, pictures());
		// Across the two close taps, the no and the yes, exactly one sound is expected.
		assertEquals(played + 1, soundsPlayed());
		tap("ui02_btn_close");
		tap("btn_yes");
		assertEquals(0, pictures());
		// With no pictures left, the close button is hidden.
		assertFalse(find("ui02_btn_close").isVisible());
		tap("ui02_btn_back");
		assertTrue(top() instanceof HomeLayer);
		assertNull(ReflectionHelpers.getField(frame, "bitmap"));
	}

	@Test
	public void deletingWithTheSoundOffIsSilent() throws IOException {
		keep(1);
		// commit writes the 0 sound volume before launch builds a new activity, so the relaunched
		// game starts with sound off.
		activity.getSharedPreferences("voice", 0).edit().putFloat("soundVoice", 0f).commit();
		launch();
		tap("homeUI/ui02_btn_fav");
		int played = soundsPlayed();
		tap("ui02_btn_close");
		tap("btn_yes");
		assertEquals(0, pictures());
		assertEquals(played, soundsPlayed());
		assertTrue(find(Director.getInstance().getRunningScene(), "PageControl").getChildren().size() == 1);
	}
}
