/*
 * Checks AdControl.getAd against the "ad" string in the "data" preferences. It also checks the
 * settings screen when "false" is stored: Cache.adFlag ends false and the screen's progress bar is
 * gone. Each test stores its answer, or none, before anything reads it.
 */
package com.norvetro.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.norvetro.data.Cache;
import com.norvetro.shiShangMingXing.OpenScreen;
import com.norvetro.shiShangMingXing.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The ads decision. Its cutoff is past, so only a stored answer turns ads off. */
@RunWith(RobolectricTestRunner.class)
public class AdControlTest {
	private final Context context = RuntimeEnvironment.getApplication();

	/**
	 * commit writes synchronously, so the answer is already in the preferences when getAd or the
	 * opening screen reads them.
	 */
	private void store(String ad) {
		context.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putString("ad", ad).commit();
	}

	@Test
	public void aStoredNoTurnsAdsOffOnTheSettingsScreen() {
		store("false");
		OpenScreen screen = new OpenScreen();
		screen.open();
		assertFalse(Cache.adFlag);
		assertEquals(View.GONE, screen.activity.findViewById(R.id.main_settin_progress_bar).getVisibility());
		screen.controller.destroy();
	}

	@Test
	public void aStoredAnswerDecides() {
		store("true");
		assertTrue(AdControl.getAd(context));
		// Both "false" and "no" give false; only "true" is shown to give true.
		store("no");
		assertFalse(AdControl.getAd(context));
	}

	@Test
	public void withNoStoredAnswerPastTheCutoffAdsShowAndNothingIsStored() {
		assertTrue(AdControl.getAd(context));
		assertFalse(context.getSharedPreferences("data", Context.MODE_PRIVATE).contains("ad"));
	}
}
