/*
 * Shadows BaseSurfaceHolder so that a wallpaper engine can draw. The first lockCanvas makes one
 * Bitmap the size of the system display. Every later lock draws on that same Bitmap, which
 * getSurface exposes to tests.
 */
package com.norvetro.host;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host part: a wallpaper engine's surface. On a device its holder hands out a canvas on a
 * screen-sized surface; on Robolectric it hands out none. Here the surface is a Bitmap.
 */
@Implements(className = "com.android.internal.view.BaseSurfaceHolder", isInAndroidSdk = false)
public class DeviceSurfaceHolder {
	private Bitmap surface;

	@Implementation
	protected Canvas lockCanvas() {
		if (surface == null) {
			DisplayMetrics screen = Resources.getSystem().getDisplayMetrics();
			surface = Bitmap.createBitmap(screen.widthPixels, screen.heightPixels, Bitmap.Config.ARGB_8888);
		}
		return new Canvas(surface);
	}

	/**
	 * Nothing needs posting, because the canvas drew straight into the surface Bitmap.
	 */
	@Implementation
	protected void unlockCanvasAndPost(Canvas canvas) {
	}

	/** What the engine last posted, or null before its first frame. */
	public Bitmap getSurface() {
		return surface;
	}
}
