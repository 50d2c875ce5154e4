/*
 * Opens each menu panel of the settings screen through screen.panel and works its buttons, text
 * fields and seek bars. It then checks the result in Cache's static fields, the "init_info"
 * preferences, labels, toasts and the ad stub's recorded calls. The OpenScreen rule has the screen
 * open before pay() runs, and pay() raises the stub's balance and cycles the activity so the paid
 * panels can be used. Seek bars get real touch events from touch(), so their listeners run as
 * under a finger.
 */
package com.norvetro.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.norvetro.data.Cache;
import com.norvetro.shiShangMingXing.OpenScreen;
import com.norvetro.shiShangMingXing.R;
import com.waps.AppConnect;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Each menu button opens its panel, and each control does what its code says. */
@RunWith(RobolectricTestRunner.class)
public class PanelsTest {
	@Rule
	public final OpenScreen screen = new OpenScreen();

	/**
	 * getInstance(Context) gives the instance made when the app started its session, so this
	 * relies on the screen having done that; the award covers four spends of Cache.pointSpend.
	 */
	@Before
	public void pay() {
		// the ad service's stand-in answers unpaid; this test's own call pays for the paid panels
		AppConnect.getInstance(screen.activity).awardPoints(4 * Cache.pointSpend);
		// Pausing and resuming gives the activity a resume pass with the raised balance already in
		// place.
		screen.controller.pause().resume();
	}

	private View panel(int menuButton) {
		return screen.panel(menuButton);
	}

	private static void click(View panel, int id) {
		panel.findViewById(id).performClick();
	}

	/** A finger goes down at the bar's start, moves to the fraction of its width, and lifts. */
	private static void drag(SeekBar bar, float fraction) {
		// The finger goes down at the track's start, so the value checked afterwards comes from
		// the moves and the release, not from the down.
		touch(bar, MotionEvent.ACTION_DOWN, 0);
		touch(bar, MotionEvent.ACTION_MOVE, fraction);
		touch(bar, MotionEvent.ACTION_MOVE, fraction);
		touch(bar, MotionEvent.ACTION_UP, fraction);
	}

	/** A finger goes down at the fraction of the bar's width and lifts there. */
	private static void tap(SeekBar bar, float fraction) {
		// There is no move here, so the value must come from the down and up alone; the tests
		// check that it is still saved.
		touch(bar, MotionEvent.ACTION_DOWN, fraction);
		touch(bar, MotionEvent.ACTION_UP, fraction);
	}

	private static void touch(SeekBar bar, int action, float fraction) {
		// Maps the fraction onto the track between the paddings: for a 400 px bar with 20 px
		// paddings, 0.3 gives 20 + 0.3 × 360 = 128.
		float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
		long t = SystemClock.uptimeMillis();
		// Down time and event time are both now, and y is the bar's vertical middle, so the touch
		// lands on the track.
		bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, bar.getHeight() / 2f, 0));
	}

	private static int savedInt(String key) {
		// -2 is the default, so a key that was never saved fails the equality checks against the
		// values the tests expect.
		return RuntimeEnvironment.getApplication().getSharedPreferences("init_info", Context.MODE_PRIVATE).getInt(key, -2);
	}

	@Test
	public void signatureShowsHidesSavesAndItsSlidersSetTransparencySizeAndColour() {
		View panel = panel(R.id.btn_set_word);
		EditText text = panel.findViewById(R.id.set_word_edit_text);
		text.setText("你好 hello");
		click(panel, R.id.show_set_word_btn);
		assertTrue(Cache.autographBool);
		assertEquals("你好 hello", Cache.autographStr);
		click(panel, R.id.hide_set_word_btn);
		assertFalse(Cache.autographBool);
		text.setText("saved");
		click(panel, R.id.set_wrod_edit_save_btn);
		assertEquals("saved", Cache.autographStr);

		drag((SeekBar) panel.findViewById(R.id.set_word_diaphaneity_seek_bar), 0.3f);
		// The tolerance is 1 because the pixel x worked out from a fraction can land on a
		// neighbouring progress step.
		assertEquals(30, Cache.setWordAlpha, 1);
		assertEquals(Cache.setWordAlpha, savedInt("setWordAlpha"));
		assertEquals(Cache.setWordAlpha + "%透明", ((TextView) panel.findViewById(R.id.set_word_diaphaneity_text_view)).getText().toString());
		drag((SeekBar) panel.findViewById(R.id.set_word_text_size_seek_bar), 0.8f);
		assertEquals(80, Cache.setWordSize, 1);
		assertEquals(Cache.setWordSize, savedInt("setWordSize"));
		drag((SeekBar) panel.findViewById(R.id.set_word_text_color_seek_bar), 0.5f);
		// This check is exact because the colour and label checked next belong to progress 50.
		assertEquals(50, ((SeekBar) panel.findViewById(R.id.set_word_text_color_seek_bar)).getProgress());
		assertEquals("#bc8f8f", Cache.setWordColor);
		assertEquals("褐玫瑰红", ((TextView) panel.findViewById(R.id.set_word_text_color_text_view)).getText().toString());
	}

	@Test
	public void aTapOnASignatureSliderSetsAndSavesWhereItsThumbGoes() {
		View panel = panel(R.id.btn_set_word);
		tap(panel.findViewById(R.id.set_word_diaphaneity_seek_bar), 0.3f);
		assertEquals(30, Cache.setWordAlpha, 1);
		assertEquals(Cache.setWordAlpha, savedInt("setWordAlpha"));
		assertEquals(Cache.setWordAlpha + "%透明", ((TextView) panel.findViewById(R.id.set_word_diaphaneity_text_view)).getText().toString());
		tap(panel.findViewById(R.id.set_word_text_size_seek_bar), 0.8f);
		assertEquals(80, Cache.setWordSize, 1);
		assertEquals(Cache.setWordSize, savedInt("setWordSize"));
		tap(panel.findViewById(R.id.set_word_text_color_seek_bar), 0.5f);
		assertEquals("#bc8f8f", Cache.setWordColor);
		assertEquals("#bc8f8f", RuntimeEnvironment.getApplication().getSharedPreferences("init_info", Context.MODE_PRIVATE).getString("setWordColor", ""));
	}

	@Test
	public void colourSliderAtItsEndKeepsTheColourWithAnEmptyLabel() {
		View panel = panel(R.id.btn_set_word);
		SeekBar bar = panel.findViewById(R.id.set_word_text_color_seek_bar);
		drag(bar, 0.99f);
		// 99 comes first so that the colour held at 100 is known: at the end of the bar the colour
		// stays "#000080" while the label goes empty.
		assertEquals(99, bar.getProgress());
		assertEquals("#000080", Cache.setWordColor);
		drag(bar, 1f);
		assertEquals(100, bar.getProgress());
		assertEquals("#000080", Cache.setWordColor);
		assertEquals("", ((TextView) panel.findViewById(R.id.set_word_text_color_text_view)).getText().toString());
	}

	@Test
	public void timeShowsAndHides() {
		View panel = panel(R.id.btn_timer);
		click(panel, R.id.show_time_btn);
		assertTrue(Cache.nowTimeBool);
		click(panel, R.id.hide_time_btn);
		assertFalse(Cache.nowTimeBool);
		assertEquals("时间已关闭", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backgroundPlaybackStopsAndStarts() {
		View panel = panel(R.id.btn_play_img);
		click(panel, R.id.play_img_stop_btn);
		assertFalse(Cache.playImg);
		click(panel, R.id.play_img_start_btn);
		assertTrue(Cache.playImg);
	}

	@Test
	public void clickEffectShowsAndHides() {
		View panel = panel(R.id.btn_click_img);
		click(panel, R.id.show_click_img_btn);
		assertTrue(Cache.clickImg);
		click(panel, R.id.hide_click_img_btn);
		assertFalse(Cache.clickImg);
	}

	@Test
	public void petShowsHidesSavesItsNameAndIsPickedFromItsThumbnails() {
		View panel = panel(R.id.btn_pet);
		click(panel, R.id.show_pet_btn);
		assertTrue(Cache.petBool);
		click(panel, R.id.hide_pet_btn);
		assertFalse(Cache.petBool);
		((EditText) panel.findViewById(R.id.editForPetName)).setText("小白");
		click(panel, R.id.btnForSavePetName);
		assertEquals("小白", Cache.petName);
		ViewGroup thumbnails = panel.findViewById(R.id.table_Row_pet_select);
		assertEquals(2, thumbnails.getChildCount());
		// There are two thumbnails, so index 1 is the second and last; the click sets
		// Cache.petIndex and saves it under "petIndex".
		thumbnails.getChildAt(1).performClick();
		assertEquals(1, Cache.petIndex);
		assertEquals(1, savedInt("petIndex"));
	}

	@Test
	public void clockShowsHidesAndIsPickedFromItsThumbnails() {
		View panel = panel(R.id.btn_clocks);
		click(panel, R.id.show_clock_btn);
		assertTrue(Cache.clockBool);
		click(panel, R.id.hide_clock_btn);
		assertFalse(Cache.clockBool);
		ViewGroup thumbnails = panel.findViewById(R.id.table_Row_clock_select);
		assertEquals(2, thumbnails.getChildCount());
		thumbnails.getChildAt(1).performClick();
		// For the clock only the saved "clockIndex" is checked, not a Cache field.
		assertEquals(1, savedInt("clockIndex"));
	}

	@Test
	public void aboutLoadsItsPageAndItsFeedbackButtonReachesTheAdService() {
		View panel = panel(R.id.btn_about);
		WebView page = panel.findViewById(R.id.about_webview);
		// The about page is checked by the last URL the WebView's shadow saw loaded.
		assertEquals("http://apps.example/app.jsp", shadowOf(page).getLastLoadedUrl());
		click(panel, R.id.about_ask_btn);
		// The stub records every call it gets, so the feedback button shows up as "showFeedback"
		// in getCalls.
		assertTrue(AppConnect.getInstance(screen.activity).getCalls().contains("showFeedback"));
	}
}
