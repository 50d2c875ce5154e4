package com.norvetro.draw;

import static com.norvetro.shiShangMingXing.CubeEngineTest.count;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.norvetro.data.Cache;
import com.norvetro.data.InitData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

/** The rules that the wallpaper and the preview rest on: background cycling and pet animations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawRulesTest {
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
		Field tick = DrawBackground.class.getDeclaredField("chageBool");
		tick.setAccessible(true);
		tick.setBoolean(background, true);
		background.draw(new Canvas(screen));
		for (int i = 0; i < WALL_IMG.length; i++) {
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
		assertEquals("[0, 1, 2, 2, 1, 0, 0]", java.util.Arrays.toString(shown));

		Cache.playImg = false;
		assertEquals(1, tickAndDraw(background));
		assertEquals(1, tickAndDraw(background));
		assertEquals(1, context.getSharedPreferences("init_info", 0).getInt("backgroundSelectIndex", -1));
		assertEquals(1, tickAndDraw(new DrawBackground(context)));
	}

	@Test
	public void theNextPetAnimationWrapsToTheFirst() {
		DrawPet pet = new DrawPet(context);
		int[] animations = {0xff7043, 0x42a5f5, 0xff7043};
		for (int animation : animations) {
			pet.draw(new Canvas(screen), 100, 100);
			assertEquals(100, count(screen, animation, 95, 95, 105, 105));
			pet.updateAdmin();
		}
	}
}
