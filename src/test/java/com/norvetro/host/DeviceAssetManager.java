/*
 * Shadows AssetManager's native folder listing from SDK 34 on. It takes Robolectric's recursive
 * list and keeps the first path segment of each entry, without repeats and in first-seen order.
 */
package com.norvetro.host;

import android.content.res.AssetManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

import java.io.IOException;
import java.util.LinkedHashSet;

/**
 * Host part: Robolectric lists an assets folder with every file below it ("pet1/admin1/1.png");
 * a device lists the folder's own entries ("pet1"), as the app's asset scans expect.
 */
@Implements(value = AssetManager.class, minSdk = 34, isInAndroidSdk = false)
public class DeviceAssetManager extends ShadowArscAssetManager14 {

	@Implementation
	protected static String[] nativeList(long ptr, String path) throws IOException {
		LinkedHashSet<String> entries = new LinkedHashSet<>();
		for (String file : ShadowArscAssetManager10.nativeList(ptr, path)) {
			// For example, pet1/admin1/1.png, pet1/admin2/1.png and pet2/admin1/1.png give pet1
			// and pet2.
			entries.add(file.split("/")[0]);
		}
		return entries.toArray(new String[0]);
	}
}
