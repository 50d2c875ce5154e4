/*
 * Wires a button in the given activity so that each click opens a new TimeSettingPopwin anchored
 * to that button.
 */
package com.norvetro.btn;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.norvetro.popwin.TimeSettingPopwin;

public class BtnOpenTime {
	
	private Activity mContext;
	private Button btn;
	public BtnOpenTime(Activity context){
		this.mContext=context;
	}
	
	
	/**
	 * Call this after the layout is set, because rid must name a Button in it or
	 * setOnClickListener fails.
	 */
	public void init(int rid){
		
		btn = mContext.findViewById(rid);
		
		btn.setOnClickListener(new View.OnClickListener() {
						
			@Override
			public void onClick(View v) {
				
				System.out.println("点击设置时间面板");
				
				new TimeSettingPopwin(mContext).initPopWindow(btn, "时间");
			}
		});
	}	
}
