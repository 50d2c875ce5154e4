/*
 * Inflates the about panel into a given layout and wires its one button to open feedback through
 * AppConnect. The button is hidden when Cache.adFlag is false.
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
import com.norvetro.shiShangMingXing.R;
import com.waps.AppConnect;

/**
 * className：ViewAbout 
 */
public class ViewAbout {
	private Activity mContext;

	/**
	 * ViewAbout 的构造函数
	 * @param mContext
	 */
	public ViewAbout(Activity mContext){
		this.mContext = mContext;
	}

	public void addViewByLinearLayout(LinearLayout layout) {
		// With a null root, any layout params on the XML root are dropped, so addView gives the
		// panel the parent's default params.
		View viewShell = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.view_about, null);
		layout.addView(viewShell);
		Button askBtn = viewShell.findViewById(R.id.about_ask_btn);
		// The click listener is still attached to a hidden button, but a GONE view receives no
		// clicks.
		if(!Cache.adFlag){
			askBtn.setVisibility(View.GONE);
		}
		askBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A null AppConnect instance shows a short toast instead of calling showFeedback.
				if(AppConnect.getInstance(mContext) == null){
					Toast.makeText(mContext, "广告为空", Toast.LENGTH_SHORT).show();
				}else{
					AppConnect.getInstance(mContext).showFeedback();
				}
			}
		});
		
	}
	
}
