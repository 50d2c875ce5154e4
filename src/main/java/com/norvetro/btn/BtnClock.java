/*
 * Wires a button in the given activity so that each click opens a new ClockPopwin anchored to that
 * button.
 */
package com.norvetro.btn;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.norvetro.popwin.ClockPopwin;

public class BtnClock {
	
	private Context mContext;
	private Button btn;
	public BtnClock(Context context){
		this.mContext=context;
	}
	
	/**
	 * Call this after the activity's layout is set. rid must name a Button in that layout, and
	 * mContext must be an Activity.
	 */
	public void init(int rid){
		
		btn = ((Activity)mContext).findViewById(rid);
		
		btn.setOnClickListener(new View.OnClickListener() {
						
			@Override
			public void onClick(View v) {
				
				System.out.println("点击设置广告");
				
				new ClockPopwin((Activity) mContext).initPopWindow(btn, "设置时钟");
			}
		});
	}


}
