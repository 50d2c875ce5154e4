/*
 * A JUnit rule that opens TestActivity through Robolectric before each test and destroys it
 * afterwards, unless the test already did. Tests use controller for lifecycle steps and panel to
 * open popup panels.
 */
package com.norvetro.shiShangMingXing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Opens the settings screen before a test, and closes it after (unless the test did), which
 * takes the preview's surface away and so ends its drawing thread.
 */
public class OpenScreen extends ExternalResource {
	public ActivityController<TestActivity> controller;
	public TestActivity activity;

	@Override
	protected void before() {
		open();
	}

	/** Opens a new settings screen. */
	public void open() {
		controller = Robolectric.buildActivity(TestActivity.class).setup();
		activity = controller.get();
	}

	@Override
	protected void after() {
		// A test that restarts the screen may have destroyed it already; open replaces controller,
		// so only the latest screen is destroyed here.
		if (!activity.isDestroyed()) {
			controller.destroy();
		}
	}

	/** Clicks a menu button of the settings screen and gives the panel that it opens. */
	public View panel(int menuButton) {
		activity.findViewById(menuButton).performClick();
		// Idling lets the click's popup appear before the latest popup window is read.
		shadowOf(Looper.getMainLooper()).idle();
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
	}
}
