/*
 * Inflates the time-display panel into a given layout. Its on and off buttons set
 * Cache.nowTimeBool and then call InitData.update with the activity. No point payment is involved,
 * unlike the clock, pet and click-effect panels.
 */
package com.norvetro.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.norvetro.data.Cache;
import com.norvetro.data.InitData;
import com.norvetro.shiShangMingXing.R;

/**
 * className：ViewOpenTimeSetting 
 */
public class ViewOpenTimeSetting {
	private Activity mContext;

	/**
	 * ViewOpenTimeSetting 的构造函数
	 * @param mContext
	 */
	public ViewOpenTimeSetting(Activity mContext){
		this.mContext = mContext;
	}

	public void addViewByLinearLayout(LinearLayout layout) {
		// With a null root, the panel takes the default layout params that addView supplies.
		View viewShell = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.view_open_time, null);
		Button openTimeBtn = viewShell.findViewById(R.id.show_time_btn);
		Button closeTimeBtn = viewShell.findViewById(R.id.hide_time_btn);
		layout.addView(viewShell);
		openTimeBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Turning on calls InitData.update both before and after the toast; turning off
				// calls it once, after the toast.
				Cache.nowTimeBool=true;
				InitData.update(mContext);
				Toast.makeText(mContext, "时间已打开,可拖动位置", Toast.LENGTH_SHORT).show();
				InitData.update(mContext);
			}
		});
		closeTimeBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Cache.nowTimeBool=false;
				Toast.makeText(mContext, "时间已关闭", Toast.LENGTH_SHORT).show();
				InitData.update(mContext);
			}
		});
	}



}
