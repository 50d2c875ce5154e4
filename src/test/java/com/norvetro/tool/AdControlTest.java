package com.norvetro.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import com.norvetro.data.Cache;
import com.norvetro.shiShangMingXing.R;
import com.norvetro.shiShangMingXing.TestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 14: the ads decision. Its cutoff is past, so only a stored answer turns ads off. */
@RunWith(RobolectricTestRunner.class)
public class AdControlTest {
	private final Context context = RuntimeEnvironment.getApplication();

	private void store(String ad) {
		context.getSharedPreferences("data", 0).edit().putString("ad", ad).commit();
	}

	@Test
	public void aStoredNoTurnsAdsOffOnTheSettingsScreen() {
		store("false");
		ActivityController<TestActivity> controller = Robolectric.buildActivity(TestActivity.class).setup();
		assertFalse(Cache.adFlag);
		assertEquals(View.GONE, controller.get().findViewById(R.id.main_settin_progress_bar).getVisibility());
		controller.destroy();
	}

	@Test
	public void aStoredAnswerDecides() {
		store("true");
		assertTrue(AdControl.getAd(context));
		store("no");
		assertFalse(AdControl.getAd(context));
	}

	@Test
	public void withNoStoredAnswerPastTheCutoffAdsShowAndNothingIsStored() {
		assertTrue(AdControl.getAd(context));
		assertFalse(context.getSharedPreferences("data", 0).contains("ad"));
	}
}
