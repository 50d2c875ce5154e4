/*
 * Checks the cached point balance before asking AppConnect to spend points, and copies each
 * reported balance into Cache.
 */
package com.norvetro.ads.wanpu;

import android.app.Activity;
import android.content.Context;

import com.norvetro.data.Cache;
import com.norvetro.popwin.PointDialog;
import com.waps.AppConnect;
import com.waps.UpdatePointsNotifier;

public class SpendPoint implements UpdatePointsNotifier{
	
	/**
	 * Returns false only when ads are on and Cache.pointNum is below num (for example 40 against
	 * 50), after showing the dialog. The context must be an Activity that implements
	 * UpdatePointsNotifier, because it is passed as the callback.
	 */
	public boolean spend(Context context,int num){
		boolean flag=true;	           	
		if(Cache.adFlag==true){
    		if(Cache.pointNum>=num){
    			AppConnect.getInstance(context).spendPoints(num, (UpdatePointsNotifier)context);
    		}else{	        			
    			new PointDialog((Activity) context).pointSpendDialog();	        			
    			flag=false;
    		}				
    	}
		return flag;
	}
	
	@Override
	public void getUpdatePoints(final String currencyName,final int pointTotal) {
		  Cache.pointNum=pointTotal;
		  Cache.pointStr=currencyName;
		  System.out.println("更新积分"+pointTotal);		  		
	}

	@Override
	public void getUpdatePointsFailed(String error) {
		
	}
}
