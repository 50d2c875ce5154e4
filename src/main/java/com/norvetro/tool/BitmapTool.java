/*
 * Static helpers that turn drawable resources into Bitmaps and resize them; each call returns a
 * new Bitmap and keeps no state.
 */
package com.norvetro.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.IOException;
import java.io.InputStream;

/**
 * 图片缩放工具
 */
public class BitmapTool {

	/**
	 * 按比例缩小图片
	 * @return 缩放后的图片，图片为null时返回null
	 */
	public static Bitmap small(Bitmap bitmap, float scale) {
		if (null == bitmap) {
			return null;
		}
		Matrix matrix = new Matrix();
		// Equal x and y factors keep the aspect ratio: a 200 x 100 bitmap at 0.5 becomes 100 x 50.
		matrix.postScale(scale, scale);
		// The true flag filters the result, so a resized image is smoothed rather than blocky.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	/**
	 * 按比例放大图片
	 * @return 缩放后的图片，图片为null时返回null
	 */
	public static Bitmap big(Bitmap bitmap, float scale) {
		// Shares small's code; a scale above 1 enlarges, so 2 turns 100 x 50 into 200 x 100.
		return small(bitmap, scale);
	}

	/**
	 * 从drawable资源得到图片
	 */
	public static Bitmap getByRes(Context context, int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}

	/**
	 * 从资源的原始数据流得到图片，不按屏幕密度缩放，读完关闭流
	 */
	public static Bitmap getByStream(Context context, int resId) {
		InputStream is = context.getResources().openRawResource(resId);
		Bitmap bitmap = BitmapFactory.decodeStream(is);
		try {
			// Closes the stream once decoding is done, whether or not a bitmap came out.
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 把图片缩放到指定的宽和高
	 */
	public static Bitmap getBitmap(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
