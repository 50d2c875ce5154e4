/*
 * Shadows WallpaperManager.getDrawable with an empty ShapeDrawable whose intrinsic size is twice
 * the display width by the display height. On a 320 x 470 display, that is 640 x 470.
 */
package com.norvetro.host;

import android.app.WallpaperManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.DisplayMetrics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

/**
 * Host part: a phone has a wallpaper, twice the screen wide and the screen high, which
 * Context.getWallpaper() hands out; Robolectric has none.
 */
@Implements(WallpaperManager.class)
public class DeviceWallpaperManager extends ShadowWallpaperManager {

	@Implementation
	protected Drawable getDrawable() {
		DisplayMetrics screen = Resources.getSystem().getDisplayMetrics();
		ShapeDrawable wallpaper = new ShapeDrawable();
		wallpaper.setIntrinsicWidth(2 * screen.widthPixels);
		wallpaper.setIntrinsicHeight(screen.heightPixels);
		return wallpaper;
	}
}
