/*
 * Decodes an asset image into a Bitmap once Files.fileIsExists confirms the path, returning null
 * when the file is missing, cannot be opened or does not decode.
 */
package com.norvetro.tool;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * 获取图片
 */

public class GetImg 
{
	/**
	 * 从assets文件夹取得图片
	 * @param path 图片的路径
	 * @return 获取的图片
	 */
	public static Bitmap getImgFromAssets(Context context,String path)
	{
		Bitmap img = null;
		AssetManager am = context.getResources().getAssets();
	    try
		{
	    	//判断文件是否存在
	    	if(Files.fileIsExists(context,path))
	    	{
	    		InputStream is = am.open(path);
	    		img = BitmapFactory.decodeStream(is);
	    		is.close();
	    	}
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		return img;
	}
}
