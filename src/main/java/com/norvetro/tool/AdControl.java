/*
 * Decides whether ads show: a stored "ad" preference wins; without one, while the current month is
 * not past the cutoff in Cache.year and Cache.mon, the local config decides and its answer is
 * stored, and past the cutoff the answer is true and nothing is stored.
 */
package com.norvetro.tool;

import android.content.Context;
import android.content.SharedPreferences;

import com.norvetro.data.Cache;

import java.util.Calendar;

/**
 * 广告控制
 */

public class AdControl 
{
	/**
	 * 是否显示广告
	 * @return true显示广告false不显示广告
	 */
	public static boolean getAd(Context context)
	{
		boolean flag = true;
		//是否显示广告
        SharedPreferences datas = null;
        String ad = "";
        datas = context.getSharedPreferences("data", 0);
        if(datas != null)
        	ad = datas.getString("ad", null);
        if(ad == null)
        {
        	//判断是否允许显示广告
            Calendar ca=Calendar.getInstance();
            int year=ca.get(ca.YEAR);
            // Calendar.MONTH counts from 0, so the check adds 1; with a cutoff month of 6 in the
            // cutoff year, June still counts as before the cutoff and July does not.
            int month=ca.get(ca.MONTH);
            int date=ca.get(ca.DATE);

            //在Cache.year年Cache.mon月之前按本地配置决定，之后显示广告
            if(year<Cache.year||year==Cache.year&&month+1<=Cache.mon)
            {
            	SharedPreferences.Editor editor = context.getSharedPreferences("data", 0).edit();
            	//判断本地配置
            	if(GetXmlTool.returnAd(context).equals("false"))
            	{
                	//保存数据
            		editor.putString("ad", "false");
                	editor.commit();
                	flag = false;
            	}
            	else
            	{
                	//保存数据
            		editor.putString("ad", "true");
                	editor.commit();
                	flag = true;
            	}
            }
        }
        else
        {
        	// Any stored value other than "true" turns ads off.
        	if(ad.equals("true"))
        	{
        		//显示广告
        		flag = true;
        	}
        	else
        	{
        		//不显示广告
        		flag = false;
        	}
        }
        return flag;
	}
}
