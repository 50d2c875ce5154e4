/*
 * Checks TestActivity through the OpenScreen rule: the buttons and preview it opens with, and the
 * set-wallpaper and menu buttons. It also checks the ad entries that reach AppConnect, the exit
 * dialog on back, and that panel choices survive a destroy and reopen. Ad calls are read from the
 * AppConnect instance's recorded call names.
 */
package com.norvetro.shiShangMingXing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.norvetro.data.Cache;
import com.norvetro.view.ViewSurface;
import com.waps.AppConnect;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The settings screen, its buttons, the exit dialog and a restart. */
@RunWith(RobolectricTestRunner.class)
public class TestActivityTest {
	@Rule
	public final OpenScreen screen = new OpenScreen();

	@Test
	public void opensWithButtonsMenuAndPreview() {
		int[] buttons = {R.id.btn_setting, R.id.image_button_menu_open, R.id.btn_set_word, R.id.btn_timer,
				R.id.btn_play_img, R.id.btn_click_img, R.id.btn_pet, R.id.btn_clocks, R.id.btn_about};
		for (int id : buttons) {
			assertTrue(screen.activity.findViewById(id).isShown());
		}
		LinearLayout preview = screen.activity.findViewById(R.id.surfaceViewLinearLayout);
		// StartApp.previewSurface also relies on the preview being this layout's first child.
		assertTrue(preview.getChildAt(0) instanceof ViewSurface);
	}

	@Test
	public void setWallpaperToastsThenOpensTheLiveWallpaperChooser() {
		screen.activity.findViewById(R.id.btn_setting).performClick();
		// The toast names the wallpaper, and the chooser intent is started right after it.
		assertTrue(ShadowToast.getTextOfLatestToast().contains(screen.activity.getString(R.string.wallpaper_cube2)));
		Intent chooser = shadowOf(screen.activity).getNextStartedActivity();
		assertEquals("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER", chooser.getAction());
	}

	@Test
	public void menuButtonHidesAndShowsTheMenuAndSwapsItsIcon() {
		View button = screen.activity.findViewById(R.id.image_button_menu_open);
		View menu = screen.activity.findViewById(R.id.linear_layout_main_menu);
		// The menu starts open, so the first click closes it and switches the icon to the one for
		// opening it.
		button.performClick();
		assertEquals(View.GONE, menu.getVisibility());
		assertEquals("菜单已关闭", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.menu_open, shadowOf(button.getBackground()).getCreatedFromResId());
		button.performClick();
		assertEquals(View.VISIBLE, menu.getVisibility());
		assertEquals("菜单已打开", ShadowToast.getTextOfLatestToast());
		assertEquals(R.drawable.menu_close, shadowOf(button.getBackground()).getCreatedFromResId());
	}

	@Test
	public void withAdsOnTheProgressBarOpensTheOffers() {
		View progressBar = screen.activity.findViewById(R.id.main_settin_progress_bar);
		assertEquals(View.VISIBLE, progressBar.getVisibility());
		progressBar.performClick();
		assertTrue(AppConnect.getInstance(screen.activity).getCalls().contains("showOffers"));
	}

	private AlertDialog back() {
		// Only a key-down is sent; that alone must bring up the dialog.
		screen.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	@Test
	public void backAsksBeforeExitingAndItsAdButtonsReachTheAdService() {
		AlertDialog exit = back();
		// The two ad buttons sit in the dialog's own view, found by id; each must record one
		// AppConnect call.
		exit.findViewById(R.id.exit_more_btn).performClick();
		exit.findViewById(R.id.exit_ask_btn).performClick();
		assertTrue(AppConnect.getInstance(screen.activity).getCalls().containsAll(Arrays.asList("showMore", "showFeedback")));
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(exit.isShowing());
		assertFalse(screen.activity.isFinishing());
		// A second back opens a fresh dialog, and its confirm button is what finishes the
		// activity.
		back().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(screen.activity.isFinishing());
	}

	@Test
	public void whatThePanelsSetSurvivesARestart() {
		// Turns the time on, then picks the pet at position 1 in the pet row, which must set
		// Cache.petIndex to 1.
		screen.panel(R.id.btn_timer).findViewById(R.id.show_time_btn).performClick();
		((ViewGroup) screen.panel(R.id.btn_pet).findViewById(R.id.table_Row_pet_select)).getChildAt(1).performClick();
		// The choices must be saved by the time of destroy, since the reopen below reads them
		// back.
		screen.controller.destroy();
		// a new process starts from Cache's initial values
		Cache.nowTimeBool = false;
		Cache.petIndex = 0;
		// Opening again loads the saved settings into Cache, undoing the resets above.
		screen.open();
		assertTrue(Cache.nowTimeBool);
		assertEquals(1, Cache.petIndex);
	}
}
