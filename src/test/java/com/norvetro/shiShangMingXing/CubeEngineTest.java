/*
 * Starts CubeWallpaper2 through StartApp.startWallpaper and reads its frames from the
 * DeviceSurfaceHolder shadow after idling the main looper. Settings go into Cache and are saved
 * with InitData.update before the start. Checks look for colours in screen areas with count, which
 * DrawRulesTest reuses. The tests cover which layers are drawn, touch handling, pausing while
 * hidden and ending timer threads.
 */
package com.norvetro.shiShangMingXing;

import static com.norvetro.shiShangMingXing.StartApp.startWallpaper;
import static com.norvetro.shiShangMingXing.StartApp.started;
import static com.norvetro.shiShangMingXing.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;

import com.norvetro.data.Cache;
import com.norvetro.data.InitData;
import com.norvetro.host.DeviceSurfaceHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;
import java.util.Set;

/** The live wallpaper draws its layers from the saved settings, on a 320 x 470 screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CubeEngineTest {
	private WallpaperService.Engine engine;

	/** The pixels in the area whose colour is near rgb. */
	public static int count(Bitmap bitmap, int rgb, int left, int top, int right, int bottom) {
		int found = 0;
		// Right and bottom are exclusive, so 195 to 205 is a 10 x 10 area of 100 pixels.
		for (int y = top; y < bottom; y++) {
			for (int x = left; x < right; x++) {
				int pixel = bitmap.getPixel(x, y);
				// The sum of the three channel differences, with alpha ignored. A pixel of
				// 0x7a3b40 scores 18 against 0x7a3b2e and counts, since the limit is below 40.
				int distance = Math.abs(Color.red(pixel) - Color.red(rgb)) + Math.abs(Color.green(pixel) - Color.green(rgb))
						+ Math.abs(Color.blue(pixel) - Color.blue(rgb));
				found += distance < 40 ? 1 : 0;
			}
		}
		return found;
	}

	public static Bitmap nextFrame(WallpaperService.Engine engine) {
		// Advances the main looper by 20 ms so that posted drawing can run.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
		// Always the holder's one Bitmap, so a returned frame keeps changing as later frames draw
		// on it.
		return ((DeviceSurfaceHolder) Shadow.extract(engine.getSurfaceHolder())).getSurface();
	}

	/** Loads the saved settings, as the settings screen does before it changes and saves them. */
	@Before
	public void load() {
		InitData.init(RuntimeEnvironment.getApplication());
	}

	@Test
	public void drawsTheLayersThatTheSavedSettingsTurnOn() {
		Cache.autographStr = "Hi";
		Cache.autographBool = Cache.nowTimeBool = Cache.petBool = Cache.clockBool = true;
		InitData.update(RuntimeEnvironment.getApplication());
		// a new process starts from Cache's initial values
		Cache.autographBool = Cache.nowTimeBool = Cache.petBool = Cache.clockBool = false;

		// The Cache flags were cleared after saving, so any layer drawn here came from the saved
		// settings.
		Bitmap frame = nextFrame(startWallpaper(CubeWallpaper2.class));
		assertEquals(320, (int) Cache.widthPixels);
		// 20 x 20 = 400 pixels: the bottom-right corner shows only background.
		assertTrue("background", count(frame, 0x7a3b2e, 300, 450, 320, 470) == 20 * 20);
		assertTrue("signature", count(frame, 0xf2eada, 0, 60, 120, 95) > 0);
		assertTrue("time", count(frame, 0xc71585, 0, 170, 320, 202) > 0);
		assertTrue("clock face", count(frame, 0xfafafa, 0, 220, 66, 286) > 0);
		assertTrue("pet", count(frame, 0xff7043, 0, 0, 32, 32) > 0);
		assertTrue("pet's name box", count(frame, 0x8a2be2, 0, 32, 60, 52) > 0);
	}

	@Test
	public void aTapPlaysTheClickEffectThereAndSwitchesThePetsAnimation() {
		Cache.clickImg = true;
		InitData.update(RuntimeEnvironment.getApplication());
		engine = startWallpaper(CubeWallpaper2.class);
		int background = 0x7a3b2e;
		// Before the tap, the 10 x 10 area around (200, 300) is all background.
		assertEquals(100, count(nextFrame(engine), background, 195, 295, 205, 305));
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 300, 0));
		assertEquals("click effect", 0, count(nextFrame(engine), background, 195, 295, 205, 305));

		// Set in Cache only, where the running engine reads it.
		Cache.petBool = true;
		// The pet is drawn around the touch point in its first animation's colour; lifting the
		// finger switches it to the next animation.
		assertTrue(count(nextFrame(engine), 0xff7043, 195, 295, 205, 305) == 100);
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 200, 300, 0));
		assertTrue("next animation", count(nextFrame(engine), 0x42a5f5, 195, 295, 205, 305) == 100);
	}

	@Test
	public void hiddenItStopsDrawingAndVisibleAgainItResumes() {
		engine = startWallpaper(CubeWallpaper2.class);
		Bitmap surface = nextFrame(engine);
		engine.onVisibilityChanged(false);
		// Erasing after hiding means any later pixel could only come from a new draw.
		surface.eraseColor(Color.TRANSPARENT);
		nextFrame(engine);
		nextFrame(engine);
		assertEquals(Color.TRANSPARENT, surface.getPixel(0, 0));
		engine.onVisibilityChanged(true);
		surface.eraseColor(Color.TRANSPARENT);
		nextFrame(engine);
		assertNotEquals(Color.TRANSPARENT, surface.getPixel(0, 0));
	}

	@Test
	public void destroyedItEndsItsTimers() throws Exception {
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		startWallpaper(CubeWallpaper2.class).onDestroy();
		// waitFor gives up silently after 10 seconds, so the assertion below is what fails if a
		// timer thread lives on.
		waitFor(() -> started(before, "java.util.TimerThread").isEmpty());
		assertEquals("[]", started(before, "java.util.TimerThread").toString());
	}
}
