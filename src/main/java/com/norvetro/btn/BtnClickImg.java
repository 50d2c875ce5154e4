/*
 * Wires a button in the given activity so that each click opens a new ClickImgPopwin anchored to
 * that button.
 */
package com.norvetro.btn;

import android.app.Activity;
import android.view.View;
import android.widget.Button;

import com.norvetro.popwin.ClickImgPopwin;

public class BtnClickImg {
	
	private Activity mContext;
	private Button btn;
	public BtnClickImg(Activity context){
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
				
				System.out.println("点击设置特效面板");
				
				new ClickImgPopwin(mContext).initPopWindow(btn, "特效");
			}
		});
	}


}
