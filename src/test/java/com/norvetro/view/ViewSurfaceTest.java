/*
 * Drags the signature and the time across the settings screen's preview with touches sent to the
 * activity's window. It then checks Cache, the "init_info" preferences, the toast and the pixels
 * of the preview. It also checks a frame from a CubeWallpaper2 started afterwards. Pixels are
 * found by counting a colour inside a box; NATIVE graphics mode makes the bitmaps hold real
 * pixels. A third test checks that closing the screen stops its drawing thread before its surface
 * goes, and ends its timers.
 */
package com.norvetro.view;

import static com.norvetro.shiShangMingXing.CubeEngineTest.count;
import static com.norvetro.shiShangMingXing.CubeEngineTest.nextFrame;
import static com.norvetro.shiShangMingXing.StartApp.previewSurface;
import static com.norvetro.shiShangMingXing.StartApp.startWallpaper;
import static com.norvetro.shiShangMingXing.StartApp.started;
import static com.norvetro.shiShangMingXing.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import com.norvetro.data.Cache;
import com.norvetro.shiShangMingXing.CubeWallpaper2;
import com.norvetro.shiShangMingXing.OpenScreen;
import com.norvetro.shiShangMingXing.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Set;

/**
 * A finger on the settings screen drags what it touches on the preview; the release
 * saves the place for the wallpaper too. Touches go to the window as a finger gives them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewSurfaceTest {
	/**
	 * These are the RGB values the tests count in frames to find the signature and the time.
	 */
	private static final int SIGNATURE = 0xf2eada;
	private static final int TIME = 0xc71585;

	@Rule
	public final OpenScreen screen = new OpenScreen();

	private final SharedPreferences saved = RuntimeEnvironment.getApplication().getSharedPreferences("init_info", Context.MODE_PRIVATE);

	@Test
	public void aDragThatStartsJustUnderTheSignatureMovesItAndTheReleaseSavesWhereTheWallpaperDrawsIt() throws Exception {
		saved.edit().putString("autographStr", "Hi 签名").putBoolean("autographBool", true)
				.putFloat("autographX", 100).putFloat("autographY", 60).commit();
		// The rule's screen opened before these preferences were written, so it is closed and
		// reopened to start with them.
		screen.controller.destroy();
		screen.open();
		drawn(SIGNATURE, 100, 20, 320, 64);

		// The down at y 70 is 6 px below the box where the signature was found (bottom 64), yet
		// the drag still picks the signature up.
		drag(110, 70, 160, 300);
		// A finger ending at window y 300 leaves autographY at 150, and in the time test 450
		// leaves 300, so both saved y values are 150 less than the finger's.
		assertEquals(150, Cache.autographY, 0);
		float x = Cache.autographX;
		assertTrue("centred on the finger: " + x, x > 100 && x < 160);
		assertEquals("签名位置已保存", ShadowToast.getTextOfLatestToast());
		assertEquals(x, saved.getFloat("autographX", 0), 0);
		assertEquals(150, saved.getFloat("autographY", 0), 0);
		// drawn waits for the signature at its new place; the count then shows the old box is
		// empty.
		assertEquals(0, count(drawn(SIGNATURE, (int) x, 110, 320, 155), SIGNATURE, 0, 0, 320, 64));
		screen.controller.destroy();

		// The screen is closed first; the wallpaper's next frame must show the signature in the
		// new box and not in the old one.
		Bitmap frame = nextFrame(startWallpaper(CubeWallpaper2.class));
		assertTrue(count(frame, SIGNATURE, (int) x, 110, 320, 155) > 0);
		assertEquals(0, count(frame, SIGNATURE, 0, 0, 320, 64));
	}

	@Test
	public void aDragThatStartsOnTheTimeMovesItUnderTheFingerAndTheReleaseSavesIt() throws Exception {
		screen.panel(R.id.btn_timer).findViewById(R.id.show_time_btn).performClick();
		// the time's digits, right of the menu, which covers the preview's left 88 px
		drawn(TIME, 90, 175, 110, 200);

		drag(100, 190, 150, 450);
		assertEquals(70, Cache.timeX, 0);
		assertEquals(300, Cache.timeY, 0);
		assertEquals("位置已保存", ShadowToast.getTextOfLatestToast());
		assertEquals(300, saved.getFloat("timeY", 0), 0);
		// the time is drawn just above the finger
		assertEquals(0, count(drawn(TIME, 70, 320, 320, 385), TIME, 0, 170, 320, 202));
		screen.controller.destroy();

		Bitmap frame = nextFrame(startWallpaper(CubeWallpaper2.class));
		assertTrue(count(frame, TIME, 70, 320, 320, 385) > 0);
		assertEquals(0, count(frame, TIME, 0, 170, 320, 202));
	}

	@Test
	public void closingTheScreenEndsItsDrawingThreadBeforeItsSurfaceGoesAndEndsItsTimers() throws Exception {
		// The screen is closed and the live threads listed first, so started() returns only the
		// threads that the reopening starts.
		screen.controller.destroy();
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		screen.open();
		List<Thread> drawing = started(before, ViewSurface.class.getName() + "$DrawThread");
		assertEquals(1, drawing.size());
		// An array lets the anonymous callback write to it; it starts true, so the assert fails if
		// surfaceDestroyed never runs.
		boolean[] drawingWhenGone = {true};
		((SurfaceView) ((ViewGroup) screen.activity.findViewById(R.id.surfaceViewLinearLayout)).getChildAt(0)).getHolder()
				.addCallback(new SurfaceHolder.Callback() {
					public void surfaceCreated(SurfaceHolder holder) {
					}

					public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
					}

					public void surfaceDestroyed(SurfaceHolder holder) {
						drawingWhenGone[0] = drawing.get(0).isAlive();
					}
				});
		screen.controller.destroy();
		assertFalse(drawingWhenGone[0]);
		// The wait gives the timers' threads time to end; the assert after it names any still
		// listed.
		waitFor(() -> started(before, "java.util.TimerThread").isEmpty());
		assertEquals("[]", started(before, "java.util.TimerThread").toString());
	}

	/**
	 * Waits until the preview has drawn the colour in the box in two frames, so that the layer
	 * has measured itself, and gives the preview's surface.
	 */
	private Bitmap drawn(int rgb, int left, int top, int right, int bottom) throws InterruptedException {
		Bitmap preview = previewSurface(screen.activity);
		waitFor(() -> count(preview, rgb, left, top, right, bottom) > 0);
		// Erasing clears the pixels of the earlier frame, so the second wait passes only on a
		// frame drawn after it.
		preview.eraseColor(Color.TRANSPARENT);
		waitFor(() -> count(preview, rgb, left, top, right, bottom) > 0);
		return preview;
	}

	private void drag(int fromX, int fromY, int toX, int toY) {
		int[][] touches = {{MotionEvent.ACTION_DOWN, fromX, fromY}, {MotionEvent.ACTION_MOVE, toX, toY}, {MotionEvent.ACTION_UP, toX, toY}};
		for (int[] touch : touches) {
			// Down time and event time are 0 and the coordinates are the window's; the activity
			// routes these events as it would a finger's.
			screen.activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], touch[1], touch[2], 0));
		}
	}
}
