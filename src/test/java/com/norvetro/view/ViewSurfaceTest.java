package com.norvetro.view;

import static com.norvetro.shiShangMingXing.CubeEngineTest.count;
import static com.norvetro.shiShangMingXing.CubeEngineTest.nextFrame;
import static com.norvetro.shiShangMingXing.StartApp.startWallpaper;
import static com.norvetro.shiShangMingXing.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.norvetro.data.Cache;
import com.norvetro.host.DeviceSurfaceView;
import com.norvetro.shiShangMingXing.CubeWallpaper2;
import com.norvetro.shiShangMingXing.OpenScreen;
import com.norvetro.shiShangMingXing.R;
import com.norvetro.shiShangMingXing.TestActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

/** Job 11: a drag on the preview moves the time; the release saves it for the wallpaper too. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewSurfaceTest {
	private static final int TIME = 0xc71585;

	@Rule
	public final OpenScreen screen = new OpenScreen();

	@Test
	public void aDragThatStartsOnTheTimeMovesItAndTheReleaseSavesWhereTheWallpaperDrawsIt() throws Exception {
		TestActivity activity = screen.activity;
		screen.panel(R.id.btn_timer).findViewById(R.id.show_time_btn).performClick();
		ViewGroup previewBox = activity.findViewById(R.id.surfaceViewLinearLayout);
		Bitmap preview = ((DeviceSurfaceView) Shadow.extract(previewBox.getChildAt(0))).getSurface();
		waitFor(() -> count(preview, TIME, 0, 170, 320, 202) > 0);

		int[][] drag = {{MotionEvent.ACTION_DOWN, 120, 250}, {MotionEvent.ACTION_MOVE, 150, 450}, {MotionEvent.ACTION_UP, 150, 450}};
		for (int[] touch : drag) {
			activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], touch[1], touch[2], 0));
		}
		assertEquals(70, Cache.timeX, 0);
		assertEquals(300, Cache.timeY, 0);
		assertEquals("位置已保存", ShadowToast.getTextOfLatestToast());
		assertEquals(300, RuntimeEnvironment.getApplication().getSharedPreferences("init_info", 0).getFloat("timeY", 0), 0);
		screen.controller.destroy();

		Bitmap frame = nextFrame(startWallpaper(CubeWallpaper2.class));
		assertTrue(count(frame, TIME, 70, 222, 320, 255) > 0);
		assertEquals(0, count(frame, TIME, 0, 170, 320, 202));
	}
}
