/*
 * Checks whether an asset exists by asking the class loader for "/assets/" plus the path, closing
 * the stream when one is found; a failed close is only logged.
 */
package com.norvetro.tool;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * 文件操作类
 */

public class Files
{
	/**
	 * 判断文件是否存在
	 * @param filePath assets下的文件路径
	 * @return 存在返回true
	 */
	public static boolean fileIsExists(Context context,String filePath)
	{	
		 InputStream inputStream = context.getClass().getResourceAsStream("/assets/"+filePath);
		 if(inputStream==null)
		  {
		    return false;
		  }
		 try
		  {
		    inputStream.close();
		  }
		 catch (IOException e)
		  {
		    e.printStackTrace();
		  }
		 return true;
	}
}
