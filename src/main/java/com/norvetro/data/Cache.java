/*
 * Holds the app's settings, point balance and widget positions as static fields shared across the
 * whole process. InitData.init loads part of them from preferences and InitData.update writes that
 * part back. Fields such as the screen size, adFlag, imgTimer and testBool are never stored, so
 * they start from these initializers on every launch.
 */
package com.norvetro.data;

public class Cache {
	
	//签名
	public static String autographStr="设置中修改签名";
	public static boolean autographBool=false;
	public static float widthPixels;	
	public static float heightPixels;
	
	//积分
	public static int pointNum=0;
	public static String pointStr="";
	/**
	 * While this is false, SpendPoint.spend skips the balance check and returns true.
	 */
	public static boolean adFlag=false;
	
	//屏幕点击
	public static boolean playImg=true;
	public static boolean clickImg=false;
	
	public static float autographX;
	public static float autographY;
	
	public static float timeX;
	public static float timeY;
	
	public static float clockX;
	public static float clockY;
		
	//时间
	public static boolean nowTimeBool=false;
	public static int mon=10;//月份
	public static int year=2012;
	
	
	//背景切换
	public static int backgroundSelectIndex;
	
	//设置组件 选择指针
	public static int setWordAlpha;//透明度
	public static int setWordSize;//字体
	public static int petIndex;//宠物索引
	public static int clockIndex;
	public static String setWordColor;//颜色
	public static String imgName=".jpg";//背景图片格式
	public static String petName;
	
	//播放背景图片
	public static boolean nowGifBool=false;
	public static int imgTimer=3;
	
	//宠物
	public static boolean petBool=false;
	
	public static boolean clockBool=false;
	
	//积分
	public static int pointSpend=50;
	
	
	//是否在测试
	public static boolean testBool=false;
	
	//成就
	public static boolean setWordPointBool=false;
	public static boolean clickImgPointBool=false;
	public static boolean petPointBool=false;
	public static boolean clockPointBool=false;
	
	
	/**
	 * InitData reads and writes the file init_info, not this name.
	 */
	public static final String SHARED_PREFS_NAME="cube2settings";
	
}
