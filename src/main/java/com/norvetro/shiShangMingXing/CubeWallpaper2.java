/*
 * Provides the wallpaper service, and each engine it creates first stores the wallpaper's minimum
 * size in Cache and runs InitData.
 */
package com.norvetro.shiShangMingXing;

import android.service.wallpaper.WallpaperService;

import com.norvetro.data.Cache;
import com.norvetro.data.InitData;

public class CubeWallpaper2 extends WallpaperService {
	@Override
	public void onCreate() {
		super.onCreate();
		System.out.println("+++++++++++++");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public WallpaperService.Engine onCreateEngine() {
		int width = getWallpaper().getMinimumWidth();
		int height = getWallpaper().getMinimumHeight();
		System.out.println("宽" + String.valueOf(width));
		System.out.println("高" + String.valueOf(height));
		// Only half the width is stored, so a minimum width of 2160 gives 1080.
		Cache.widthPixels = width / 2;
		Cache.heightPixels = height;
		InitData.init(this);
		return new CubeEngine(this);
	}
}
