/*
 * Builds the exit content view, with a "more" button and a feedback button that both call
 * AppConnect, and returns it without adding it to any layout. Both buttons are hidden when
 * Cache.adFlag is false.
 */
package com.norvetro.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.norvetro.data.Cache;
import com.norvetro.shiShangMingXing.R;
import com.waps.AppConnect;

/**
 * className：ViewExit 
 */
public class ViewExit {
	private Activity mContext;

	/**
	 * ViewExit 的构造函数
	 * @param mContext
	 */
	public ViewExit(Activity mContext){
		this.mContext = mContext;
	}

	/**
	 * 创建退出配置内容的View并返回
	 * @return 退出内容View
	 */
	public View addViewByLinearLayout() {
		// Unlike the other panels, this inflates with the activity itself rather than its
		// application context.
		View viewShell = LayoutInflater.from(mContext).inflate(R.layout.view_exit, null);
		Button moreBtn = viewShell.findViewById(R.id.exit_more_btn);
		Button askBtn = viewShell.findViewById(R.id.exit_ask_btn);
		if(!Cache.adFlag){
			moreBtn.setVisibility(View.GONE);
			askBtn.setVisibility(View.GONE);
		}
		moreBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppConnect.getInstance(mContext).showMore(mContext);
			}
		});
		askBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AppConnect.getInstance(mContext).showFeedback();
			}
		});
		// The caller decides where the returned view is placed.
		return viewShell;
	}

}
