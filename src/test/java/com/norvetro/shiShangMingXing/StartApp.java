/*
 * Runs the app once under Robolectric and saves two screenshots, and shares its helpers with the
 * other tests. start resolves the launcher activity from the package manager and waits until the
 * preview's drawing thread has painted. It draws the whole window into a bitmap, then starts
 * CubeWallpaper2 the way the system does and saves its surface. waitFor and started let tests wait
 * on background threads.
 */
package com.norvetro.shiShangMingXing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.norvetro.host.DeviceSurfaceHolder;
import com.norvetro.host.DeviceSurfaceView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/**
 * The start command (README): Robolectric stands in for the device. It launches the activity
 * that the manifest's launcher entry names, as the home screen does, and writes what the
 * screen shows to target/settings.png; then it starts the live wallpaper as the system does and
 * writes one of its frames to target/wallpaper.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class comes from the launch intent, so the manifest alone decides which activity
		// runs.
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		Bitmap surface = previewSurface(activity);
		// The Bitmap starts all zero, so a nonzero top-left pixel means the preview has drawn.
		waitFor(() -> surface.getPixel(0, 0) != 0);
		View screen = activity.getWindow().getDecorView();
		Bitmap shown = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		// Drawing the decor view runs DeviceSurfaceView.dispatchDraw, which brings the preview's
		// Bitmap into the picture.
		screen.draw(new Canvas(shown));
		writePng(shown, "target/settings.png");

		WallpaperService.Engine engine = startWallpaper(CubeWallpaper2.class);
		// Gives the engine 100 ms of main-looper time to draw before its surface is saved.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		writePng(((DeviceSurfaceHolder) Shadow.extract(engine.getSurfaceHolder())).getSurface(), "target/wallpaper.png");
	}

	/** The surface that the settings screen's preview draws on. */
	public static Bitmap previewSurface(Activity activity) {
		// The preview is the layout's first child; its surface is null until layout has given it a
		// size.
		View preview = ((ViewGroup) activity.findViewById(R.id.surfaceViewLinearLayout)).getChildAt(0);
		return ((DeviceSurfaceView) Shadow.extract(preview)).getSurface();
	}

	/** Waits, 10 seconds at most, until the preview's drawing thread has drawn what is asked for. */
	public static void waitFor(BooleanSupplier drawn) throws InterruptedException {
		// Polls every 10 ms; on timeout it returns without failing, so a later assertion has to
		// catch an unmet condition.
		for (int waited = 0; !drawn.getAsBoolean() && waited < 10000; waited += 10) {
			Thread.sleep(10);
		}
	}

	/** The threads of the class that are alive now and were not in before. */
	public static List<Thread> started(Set<Thread> before, String threadClass) {
		// Matches the exact class name, so subclasses are not counted.
		return Thread.getAllStackTraces().keySet().stream()
				.filter(thread -> !before.contains(thread) && thread.getClass().getName().equals(threadClass)).collect(Collectors.toList());
	}

	/** Starts a live wallpaper as the system does when the user picks it. */
	public static WallpaperService.Engine startWallpaper(Class<? extends WallpaperService> wallpaper) {
		WallpaperService service = Robolectric.setupService(wallpaper);
		WallpaperService.Engine engine = service.onCreateEngine();
		SurfaceHolder holder = engine.getSurfaceHolder();
		// Same order as on a device: create, surface created, surface sized to the display, then
		// visible.
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		DisplayMetrics screen = Resources.getSystem().getDisplayMetrics();
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, screen.widthPixels, screen.heightPixels);
		engine.onVisibilityChanged(true);
		return engine;
	}

	private static void writePng(Bitmap bitmap, String path) throws Exception {
		// The target folder must already exist, since FileOutputStream does not create folders.
		try (FileOutputStream out = new FileOutputStream(path)) {
			// PNG is lossless, so the quality value has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("wrote " + path);
	}
}
