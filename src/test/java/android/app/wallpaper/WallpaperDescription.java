package android.app.wallpaper;

/** Host part: Robolectric 4.18.1's wallpaper shadow names this SDK 36 class; SDK 35 has none. */
public class WallpaperDescription {}
