/*
 * Inflates the click-effect panel, with an on button and an off button, and appends it to a given
 * layout. Turning the effect on needs a one-time point payment, tracked in
 * Cache.clickImgPointBool, and turning it off costs nothing. Both handlers change Cache flags and
 * then call InitData.update with the activity.
 */
package com.norvetro.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.norvetro.ads.wanpu.SpendPoint;
import com.norvetro.data.Cache;
import com.norvetro.data.InitData;
import com.norvetro.shiShangMingXing.R;

/**
 * className：ViewClickImg 
 */
public class ViewClickImg {

	private Activity mContext;

	/**
	 * ViewClickImg 的构造函数
	 * @param mContext
	 */
	public ViewClickImg(Activity mContext){
		this.mContext = mContext;
	}

	public void addViewByLinearLayout(LinearLayout layout) {
		View viewShell = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.view_click_img, null);
		Button showClickImgBtn = viewShell.findViewById(R.id.show_click_img_btn);
		Button hideClickImgBtn = viewShell.findViewById(R.id.hide_click_img_btn);
		layout.addView(viewShell);
		showClickImgBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Points are spent only while the paid flag is false. Once a spend succeeds the
				// flag stays true, so later clicks go straight to enabling the effect.
				if(!Cache.clickImgPointBool){
					SpendPoint spend = new SpendPoint();
					if(spend.spend(mContext, Cache.pointSpend)){
						Cache.clickImgPointBool=true;
						InitData.update(mContext);
					}else{
						// A failed spend leaves Cache.clickImg unchanged and shows no toast here.
						return;
					}
				}
				Cache.clickImg=true;
				InitData.update(mContext);
				Toast.makeText(mContext, "特效打开,请点击背景", Toast.LENGTH_SHORT).show();
				InitData.update(mContext);
			}
		});
		hideClickImgBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Cache.clickImg=false;
				Toast.makeText(mContext, "特效关闭", Toast.LENGTH_SHORT).show();
				InitData.update(mContext);
			}
		});
	}

}
