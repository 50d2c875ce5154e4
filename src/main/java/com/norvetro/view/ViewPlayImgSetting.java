/*
 * Inflates the background-switching panel into a given layout. Its start and stop buttons set
 * Cache.playImg and then call InitData.update with the activity.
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
 * 切换背景 
 */
public class ViewPlayImgSetting {
	private Activity mContext;

	/**
	 * ViewPlayImgSetting 的构造函数
	 * @param mContext
	 */
	public ViewPlayImgSetting(Activity mContext){
		this.mContext = mContext;
	}

	public void addViewByLinearLayout(LinearLayout layout) {
		View viewShell = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.view_play_img, null);
		// The panel is added before its buttons are looked up. The order does not matter, because
		// findViewById searches the inflated view itself.
		layout.addView(viewShell);
	
		Button startPlayImgBtn = viewShell.findViewById(R.id.play_img_start_btn);
		Button stopPlayImgBtn = viewShell.findViewById(R.id.play_img_stop_btn);
		startPlayImgBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No point payment gates either button, so switching can be started and stopped
				// freely; start calls InitData.update before and after its toast.
				Cache.playImg = true;
				InitData.update(mContext);
				Toast.makeText(mContext, "切换背景开始", Toast.LENGTH_SHORT).show();
				InitData.update(mContext);
			}
		});
		stopPlayImgBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Cache.playImg = false;
				Toast.makeText(mContext, "切换切换暂停", Toast.LENGTH_SHORT).show();
				InitData.update(mContext);
			}
		});
	}	

}
