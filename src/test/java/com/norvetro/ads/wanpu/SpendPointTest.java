/*
 * Drives the settings screen's paid panels through the OpenScreen rule, then checks the shared
 * Cache flags, the point count and the calls recorded by AppConnect. With zero points, every paid
 * show must open PointDialog and leave Cache alone. With exactly one show's price, the first show
 * spends it and a repeat show after a hide costs nothing.
 */
package com.norvetro.ads.wanpu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.norvetro.data.Cache;
import com.norvetro.shiShangMingXing.OpenScreen;
import com.norvetro.shiShangMingXing.R;
import com.waps.AppConnect;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Paid panels spend points once, and show PointDialog when points are short. */
@RunWith(RobolectricTestRunner.class)
public class SpendPointTest {
	@Rule
	public final OpenScreen screen = new OpenScreen();

	@Test
	public void withTooFewPointsAPaidShowOpensPointDialogAndChangesNothing() {
		// Each pair is a menu button and the show button inside the panel that it opens.
		int[][] paid = {{R.id.btn_set_word, R.id.show_set_word_btn}, {R.id.btn_click_img, R.id.show_click_img_btn},
				{R.id.btn_pet, R.id.show_pet_btn}, {R.id.btn_clocks, R.id.show_clock_btn}};
		for (int[] show : paid) {
			// Resetting first means getLatestDialog can only return the dialog that this click
			// opened.
			ShadowAlertDialog.reset();
			screen.panel(show[0]).findViewById(show[1]).performClick();
			AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
			assertEquals(screen.activity.getString(R.string.pop_win_txt), shadowOf(dialog).getMessage().toString());
		}
		// No show flag and no spent flag was set by any panel.
		assertFalse(Cache.autographBool || Cache.clickImg || Cache.petBool || Cache.clockBool);
		assertFalse(Cache.setWordPointBool || Cache.clickImgPointBool || Cache.petPointBool || Cache.clockPointBool);
		assertEquals(0, Cache.pointNum);

		// The last loop pass's dialog, from the clock panel, serves to check both buttons.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// Cancel only closes the dialog; it must not reach the offer wall.
		assertFalse(AppConnect.getInstance(screen.activity).getCalls().contains("showOffers"));
		dialog.show();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(AppConnect.getInstance(screen.activity).getCalls().contains("showOffers"));
	}

	@Test
	public void withEnoughPointsTheFirstShowSpendsThemOnceAndLaterShowsAreFree() {
		AppConnect.getInstance(screen.activity).awardPoints(Cache.pointSpend);
		// The pause and resume cycle is what brings the award into Cache.pointNum, as the next
		// line checks.
		screen.controller.pause().resume();
		assertEquals(Cache.pointSpend, Cache.pointNum);

		screen.panel(R.id.btn_clocks).findViewById(R.id.show_clock_btn).performClick();
		assertTrue(Cache.clockBool);
		assertTrue(Cache.clockPointBool);
		assertEquals(0, Cache.pointNum);
		AppConnect.getInstance(screen.activity).awardPoints(Cache.pointSpend);
		screen.controller.pause().resume();

		// After the reset, a null latest dialog proves that neither click below opened
		// PointDialog.
		ShadowAlertDialog.reset();
		screen.panel(R.id.btn_clocks).findViewById(R.id.hide_clock_btn).performClick();
		screen.panel(R.id.btn_clocks).findViewById(R.id.show_clock_btn).performClick();
		assertTrue(Cache.clockBool);
		assertNull(ShadowAlertDialog.getLatestDialog());
		// The second award is still whole: the earlier spend set clockPointBool, so showing again
		// charged nothing.
		assertEquals(Cache.pointSpend, Cache.pointNum);
	}
}
