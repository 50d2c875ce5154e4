/*
 * Builds lists of asset paths for backgrounds, pet animations and clock faces by listing folders
 * under assets, and scales one background image to the screen size held in Cache. Only
 * getBackgroundBitmap decodes an image, through GetImg; the other methods return paths. A missing
 * or empty top folder gives null rather than an empty list, and an IOException is logged and the
 * list built so far is returned.
 */
package com.norvetro.tool;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.norvetro.bean.Admin;
import com.norvetro.bean.ClockBean;
import com.norvetro.bean.Pet;
import com.norvetro.data.Cache;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 带有图片的数据初始化
 */

public class InitDataForBitMap 
{

	/**
	 * 得到背景图片列表
	 * @return 返回图片路径列表
	 */
	public static ArrayList<String> getBackground(Context context)
	{
		ArrayList<String> backgroundList = new ArrayList<String>();
	    AssetManager am = context.getResources().getAssets();
	    String[] fileArr;
		try 
		{
			//获取目录下的文件
			fileArr = am.list("wall_img");
			//判断文件存在
			if(fileArr != null && fileArr.length != 0)
			{
				for(int fileIndex = 0; fileIndex < fileArr.length; fileIndex++)
				{	
					// Each entry carries the "wall_img/" prefix so it is a full asset path usable
					// with getBackgroundBitmap or GetImg.
					backgroundList.add("wall_img/"+fileArr[fileIndex]);
				}//数组
			}//文件长度不为0
			else
			{
				backgroundList = null;
			}
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
	    return backgroundList;
	}
	
	/**
	 * 得到缩放后的图片
	 * @param path 图片路径
	 * @return Bitmap
	 */
	public static Bitmap getBackgroundBitmap(Context context,String path)
	{
		Bitmap imgOrg = null;
		// A null path returns null without touching the assets, and so does a path that names no
		// decodable image.
		if(path != null && "" != path)
		{
			//得到资源图片
			imgOrg = GetImg.getImgFromAssets(context,path);
			if(imgOrg == null)
				return null;
			//获得图片的宽、高
			int width = imgOrg.getWidth();
			int height = imgOrg.getHeight();
			//计算缩放比
			float scaleWidth = Cache.widthPixels / width;
			float scaleHeight = Cache.heightPixels / height;
			//取得想要缩放的matrix参数
			Matrix matrix = new Matrix();
			if(scaleWidth>scaleHeight)//判断谁的缩放比大，得出不能小于屏幕宽度或高度的
				matrix.postScale(scaleWidth, scaleWidth);
			else
				matrix.postScale(scaleHeight, scaleHeight);
			//得到新的图片
			imgOrg = Bitmap.createBitmap(imgOrg, 0, 0, width, height, matrix, false);
			return imgOrg;
		}//if(path != null && "" != path)
		else
		{
			return null;
		}
	}

	/**
	 * 得到宠物的帧的序列
	 * @return ArrayList<Pet>
	 */
	public static ArrayList<Pet> getPetAdmin(Context context)
	{
	    ArrayList<Pet> petArr = new ArrayList<Pet>();
	    AssetManager am = context.getResources().getAssets();
	    String[] fileArr;
	    String[] fileAdminArr;
		try 
		{
			//获取程序的pet文件下的所有帧文件夹
			fileArr = am.list("pet");
			//判断文件存在
		    if(fileArr != null && fileArr.length != 0)
		    {
		    	//遍历文件夹下的内容
		    	for(int tagIndex = 0; tagIndex < fileArr.length; tagIndex++)
			    {
					Pet pet = new Pet();
					fileAdminArr = am.list("pet/"+fileArr[tagIndex]);
					//判断文件存在
					if(fileAdminArr != null && fileAdminArr.length != 0)
					{
						ArrayList<Admin> adminArr = new ArrayList<Admin>();
						//遍历动画文件夹下的内容
						for(int adminIndex = 0; adminIndex < fileAdminArr.length; adminIndex++)
						{
							Admin admin = new Admin();
				    		String[] imgFileArr = am.list("pet/" + fileArr[tagIndex] + "/" + fileAdminArr[adminIndex]);//遍历动画的图片
				    		//判断文件存在
							if(imgFileArr != null && imgFileArr.length != 0)
							{
								ArrayList<String> bitmapArr = new ArrayList<String>();
								//遍历帧列表
								for(int imgFileIndex = 0; imgFileIndex < imgFileArr.length; imgFileIndex++)
				    			{
				    				bitmapArr.add("pet/"+fileArr[tagIndex] + "/" + fileAdminArr[adminIndex] + "/" + imgFileArr[imgFileIndex]);
				    			}//帧
				    			admin.setFrameList(bitmapArr);
				    			adminArr.add(admin);
							}//if(imgFileArr != null && imgFileArr.length != 0)
							else
							{
								// An empty animation folder stops reading this pet's remaining
								// animations, so the pet keeps only those listed before it.
								break;
							}
						}//动画的名称
						pet.setAdminList(adminArr);
						petArr.add(pet);
					}//if(fileAdminArr != null && fileAdminArr.length != 0)
				    else
				    {
					   // A pet folder with no entries ends the whole scan, returning just the pets
					   // read before it.
					   return petArr;
				    }	
			    }
		    }//if(fileArr != null && fileArr.length != 0)
		    else
		    {
			     // An empty or missing pet folder returns null, unlike the early exits inside the
			     // loop.
			     return null;
		    }	
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		return petArr;
	}

	/**
	 * 获取时钟图片
	 * @return 时钟图片路径列表
	 */
	public static ArrayList<ClockBean> getClock(Context context)
	{
		ArrayList<ClockBean> clockBeanList = new ArrayList<ClockBean>();
		String[] fileArr = null;
		String[] fileClockArr = null;
	    AssetManager am = context.getResources().getAssets();
		try 
		{
			//获取程序的clock文件下的所有文件夹
			fileArr = am.list("clock");
			//判断文件存在
		    if(fileArr != null && fileArr.length != 0)
		    {
		    	//遍历文件夹下的内容
		    	for(int fileIndex = 0; fileIndex < fileArr.length; fileIndex++)
			    {
		    		ClockBean clockBean = new ClockBean();
					fileClockArr = am.list("clock/"+fileArr[fileIndex]);
					//判断时钟图片是否齐全
					for(int clockIndex = 0; clockIndex < fileClockArr.length; clockIndex++)
					{
						// A null entry stops the assignment, leaving it and the parts after it
						// unset.
						if(fileClockArr[clockIndex] == null)
						{
							System.out.println("时钟图片不全,下标：" + String.valueOf(clockIndex));
							break;
						}
						switch(clockIndex)
						{
							case 0:
								clockBean.setClock("clock/"+fileArr[fileIndex]+"/"+ fileClockArr[clockIndex]);
								break;
							case 1:
								clockBean.setHour("clock/"+fileArr[fileIndex]+"/"+ fileClockArr[clockIndex]);
								break;
							case 2:
								clockBean.setMinute("clock/"+fileArr[fileIndex]+"/"+ fileClockArr[clockIndex]);
								break;
							case 3:
								clockBean.setSecond("clock/"+fileArr[fileIndex]+"/"+ fileClockArr[clockIndex]);
								break;
						}
					}
					// The bean is added even when its folder held fewer than four files.
					if(clockBean != null)
						clockBeanList.add(clockBean);
			    }
		    }//if(fileArr != null && fileArr.length != 0)
		    else
		    {
			    // An empty or missing clock folder returns null instead of an empty list.
			    return null;
		    }	
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}
		return clockBeanList;
	}
}
