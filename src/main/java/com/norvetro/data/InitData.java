/*
 * Copies Cache fields to and from the private SharedPreferences file init_info, using keys equal
 * to the field names. init reads each key and falls back to a fixed default when the key is
 * absent, and update writes the same 26 keys back. A field added to one method needs the same key
 * and type in the other, or its value will not survive a restart.
 */
package com.norvetro.data;

import android.content.Context;
import android.content.SharedPreferences;

public class InitData {
	
	/**
	 * Run this before anything reads Cache. On a fresh install every key is absent, so pointNum
	 * becomes 0, playImg becomes true, and backgroundSelectIndex, setWordAlpha and setWordSize
	 * become -1.
	 */
	public static void init(Context mContext){
			
		SharedPreferences prefs = mContext.getSharedPreferences("init_info", Context.MODE_PRIVATE);					
		  
		Cache.pointNum=prefs.getInt("pointNum", 0);
		Cache.pointStr=prefs.getString("pointStr", ""); 
		// A missing key keeps the signature text that Cache has, at first the built-in prompt.
		Cache.autographStr=prefs.getString("autographStr", Cache.autographStr);
		Cache.autographBool=prefs.getBoolean("autographBool", false);
		Cache.nowTimeBool=prefs.getBoolean("nowTimeBool", false);
		Cache.petBool=prefs.getBoolean("petBool", false);	
		Cache.playImg=prefs.getBoolean("playImg", true);
		Cache.backgroundSelectIndex=prefs.getInt("backgroundSelectIndex", -1);//背景切换
		Cache.clickImg=prefs.getBoolean("clickImg", false);
		Cache.clockBool=prefs.getBoolean("clockBool", false);
									
		// Positions default to 0. A key stored under another type would make getFloat throw
		// ClassCastException.
		Cache.autographX=prefs.getFloat("autographX", 0);				
		Cache.autographY=prefs.getFloat("autographY", 0);
		
		Cache.timeX=prefs.getFloat("timeX", 0);				
		Cache.timeY=prefs.getFloat("timeY", 0);
		
		Cache.setWordAlpha=prefs.getInt("setWordAlpha", -1);
		Cache.setWordSize=prefs.getInt("setWordSize", -1);
		// When no color was saved, this yields an empty string rather than null.
		Cache.setWordColor=prefs.getString("setWordColor", "");
		Cache.petName=prefs.getString("petName", "");
		Cache.petIndex=prefs.getInt("petIndex", 0);
		Cache.clockIndex=prefs.getInt("clockIndex", 0);
		
	    Cache.clockX=prefs.getFloat("clockX", 0);
	    Cache.clockY=prefs.getFloat("clockY", 0);
	    
	    Cache.setWordPointBool=prefs.getBoolean("setWordPointBool", false);
	    Cache.clickImgPointBool=prefs.getBoolean("clickImgPointBool", false);
	    Cache.petPointBool=prefs.getBoolean("petPointBool", false);
	    Cache.clockPointBool=prefs.getBoolean("clockPointBool", false);
		

	}

	/**
	 * Each value gets its own editor and a synchronous commit, so one call makes 26 separate
	 * writes. If one write fails, the keys written before it keep their new values. The boolean
	 * returned by each commit is ignored.
	 */
	public static void update(Context mContext){
		SharedPreferences prefs = mContext.getSharedPreferences("init_info", Context.MODE_PRIVATE); 
		// These store whatever balance Cache currently holds, such as one set by
		// SpendPoint.getUpdatePoints.
		prefs.edit().putInt("pointNum", Cache.pointNum).commit();
		prefs.edit().putString("pointStr", Cache.pointStr).commit();
		prefs.edit().putString("autographStr", Cache.autographStr).commit();
		prefs.edit().putBoolean("autographBool", Cache.autographBool).commit();
		prefs.edit().putBoolean("nowTimeBool", Cache.nowTimeBool).commit();
		prefs.edit().putBoolean("playImg", Cache.playImg).commit();
		prefs.edit().putInt("backgroundSelectIndex", Cache.backgroundSelectIndex).commit();
		prefs.edit().putBoolean("clickImg", Cache.clickImg).commit();
		prefs.edit().putBoolean("petBool", Cache.petBool).commit();
		prefs.edit().putBoolean("clockBool", Cache.clockBool).commit();
		
		
		prefs.edit().putFloat("autographX", Cache.autographX).commit();					
		prefs.edit().putFloat("autographY", Cache.autographY).commit();
		prefs.edit().putFloat("timeX", Cache.timeX).commit();					
		prefs.edit().putFloat("timeY", Cache.timeY).commit();
		
		prefs.edit().putInt("setWordAlpha", Cache.setWordAlpha).commit();
		prefs.edit().putInt("setWordSize", Cache.setWordSize).commit();
		prefs.edit().putString("setWordColor", Cache.setWordColor).commit();
		prefs.edit().putString("petName", Cache.petName).commit();
		prefs.edit().putInt("petIndex", Cache.petIndex).commit();
		prefs.edit().putInt("clockIndex", Cache.clockIndex).commit();
		
		prefs.edit().putFloat("clockX", Cache.clockX).commit();					
		prefs.edit().putFloat("clockY", Cache.clockY).commit();
		
		prefs.edit().putBoolean("setWordPointBool", Cache.setWordPointBool).commit();
		prefs.edit().putBoolean("clickImgPointBool", Cache.clickImgPointBool).commit();
		prefs.edit().putBoolean("petPointBool", Cache.petPointBool).commit();
		prefs.edit().putBoolean("clockPointBool", Cache.clockPointBool).commit();
		
	}


}
