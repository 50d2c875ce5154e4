/*
 * Tests DrawBackground, DrawPet and DrawTime directly on a 320 x 470 bitmap, after InitData has
 * loaded the saved settings. Results are read back as pixel colours with CubeEngineTest.count or
 * as captured text. Reflection sets DrawBackground's private fields to force its timer step or to
 * swap its image list. Each test gets its own screen bitmap, so every test starts from transparent
 * pixels.
 */
package com.norvetro.draw;

import static com.norvetro.shiShangMingXing.CubeEngineTest.count;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;

import com.norvetro.data.Cache;
import com.norvetro.data.InitData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/** The rules that the wallpaper and the preview rest on: background cycling, the time and pet animations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawRulesTest {
	/**
	 * The colours expected at the top-left pixel of background images 0, 1 and 2; tickAndDraw
	 * returns the position of the matching one.
	 */
	private static final int[] WALL_IMG = {0x2f4f8f, 0x7a3b2e, 0xa0b040};
	private final Context context = RuntimeEnvironment.getApplication();
	private final Bitmap screen = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);

	@Before
	public void load() {
		InitData.init(context);
		Cache.widthPixels = 320;
		Cache.heightPixels = 470;
	}

	/** Draws a frame after the background's 5-second timer has ticked, and says which image it shows. */
	private int tickAndDraw(DrawBackground background) throws Exception {
		// changeBool is private, so reflection sets it; the next draw then takes one step without
		// waiting for real time.
		Field tick = DrawBackground.class.getDeclaredField("changeBool");
		tick.setAccessible(true);
		tick.setBoolean(background, true);
		background.draw(new Canvas(screen));
		for (int i = 0; i < WALL_IMG.length; i++) {
			// A 1 x 1 area, so the top-left pixel alone decides, within count's tolerance.
			if (count(screen, WALL_IMG[i], 0, 0, 1, 1) == 1) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void backgroundCyclesForwardThenBackAndKeepsItsIndexWhenStopped() throws Exception {
		DrawBackground background = new DrawBackground(context);
		int[] shown = new int[7];
		for (int i = 0; i < shown.length; i++) {
			shown[i] = tickAndDraw(background);
		}
		// Runs forward to the last image and back to the first, with each end shown twice in a
		// row.
		assertEquals("[0, 1, 2, 2, 1, 0, 0]", Arrays.toString(shown));

		// With cycling off, the index stays put across ticks and is saved under
		// backgroundSelectIndex, and a new DrawBackground starts from that index.
		Cache.playImg = false;
		assertEquals(1, tickAndDraw(background));
		assertEquals(1, tickAndDraw(background));
		assertEquals(1, context.getSharedPreferences("init_info", Context.MODE_PRIVATE).getInt("backgroundSelectIndex", -1));
		assertEquals(1, tickAndDraw(new DrawBackground(context)));
	}

	@Test
	public void theNextPetAnimationWrapsToTheFirst() {
		DrawPet pet = new DrawPet(context);
		// Two animations: after the second, updateAdmin wraps back to the first colour.
		int[] animations = {0xff7043, 0x42a5f5, 0xff7043};
		for (int animation : animations) {
			pet.draw(new Canvas(screen), 100, 100);
			// The 10 x 10 area around the draw point holds 100 pixels, all in the current
			// animation's colour.
			assertEquals(100, count(screen, animation, 95, 95, 105, 105));
			pet.updateAdmin();
		}
	}

	@Test
	public void aBackgroundThatIsNoImageIsSkipped() throws Exception {
		DrawBackground background = new DrawBackground(context);
		Field images = DrawBackground.class.getDeclaredField("backgroundArray");
		images.setAccessible(true);
		// A path with no decodable image makes draw paint nothing, so the pixel stays transparent.
		images.set(background, new ArrayList<>(Arrays.asList("wall_img/none.jpg")));
		background.draw(new Canvas(screen));
		assertEquals(Color.TRANSPARENT, screen.getPixel(0, 0));
	}

	@Test
	public void theTimeAndDateAreTheDevicesOwn() {
		TimeZone zone = TimeZone.getDefault();
		// This zone's offset includes a half hour, so a time drawn in UTC or in a whole-hour zone
		// would fail even on the minutes.
		TimeZone.setDefault(TimeZone.getTimeZone("America/St_Johns"));
		try {
			List<String> texts = new ArrayList<>();
			// Records each drawn string instead of painting it; DrawTime must draw exactly the
			// time and then the date.
			Canvas canvas = new Canvas(screen) {
				@Override
				public void drawText(String text, float x, float y, Paint paint) {
					texts.add(text);
				}
			};
			// the clock that the framework reads, set to now
			long now = System.currentTimeMillis();
			// Sets Robolectric's clock to the same instant that the expected strings are built
			// from.
			SystemClock.setCurrentTimeMillis(now);
			new DrawTime(context).draw(canvas);
			DateTimeFormatter shown = DateTimeFormatter.ofPattern("HH:mm:ss|yyyy . M . d").withZone(ZoneId.systemDefault());
			assertEquals(shown.format(Instant.ofEpochMilli(now)), String.join("|", texts));
		} finally {
			// Restores the zone so that later tests in the run see the usual default.
			TimeZone.setDefault(zone);
		}
	}
}
