/*
 * Calls the rate-us prompt and two item adapters directly, then checks what they did through
 * Robolectric shadows and the list views' node caches.
 */
package com.zalranex.android_make_cottoncandykf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import com.wiyun.engine.opengl.Texture2D;
import com.zalranex.android_make_cottoncandykf.rateus.RateUsMiddleware;
import com.zalranex.android_make_cottoncandykf.use_for.MyDecBtnAdapter;
import com.zalranex.android_make_cottoncandykf.use_for.MyMKBtnAdapter;
import com.zenlerix.framework.app.iap.Category;
import com.zenlerix.framework.widget.MKListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

/** The pieces the game itself doesn't call, working when they are called. */
public class CalledFromOutsideTest extends GameTest {
	@Test
	public void rateUsOpensTheGamesStorePage() {
		RateUsMiddleware.getSingleton(activity).showRateUs();
		// Pressing the positive button must start an activity whose data is the store address for
		// this package.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(0.1f);
		assertEquals("market://details?id=" + activity.getPackageName(),
				shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void adaptersLockTheItemsThatArentFreeAndHideTheCheckMark() {
		ArrayList<Texture2D> icons = CandyApplication.type_icons.get("toys");
		MKListView locks = new MKListView();
		locks.setAdapter(new MyMKBtnAdapter(icons, icons, new Category("toys")));
		// With the toys icons, the third button has no child node and the fourth has one, the lock
		// of an item that is not free.
		assertEquals(0, locks.nodeCache.get(2).getChildren().size());
		assertEquals(1, locks.nodeCache.get(3).getChildren().size());
		MKListView marks = new MKListView();
		marks.setAdapter(new MyDecBtnAdapter(icons));
		// The first button from the dec adapter keeps its first child hidden.
		assertFalse(marks.nodeCache.get(0).getChildren().get(0).isVisible());
	}
}
