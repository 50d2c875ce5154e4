/*
 * Builds and shows a centered popup from the popwin_base layout, with a title and a close button.
 * Subclasses call initPopWindow first and then read the public contentView it leaves set to fill
 * the inner container. Every call inflates a fresh layout and creates a new window.
 */
package com.norvetro.popwin;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norvetro.data.Cache;
import com.norvetro.shiShangMingXing.R;

public class BasePopwin {
	public View contentView;
	public Activity mContext;
	public BasePopwin(Activity activity){
		this.mContext = activity;
	}
	/**
	 * 初始化基本属性，子类继承该方法
	 * @param btn:button
	 * @param tips：标题
	 */
	public void initPopWindow(Button btn,String tips){
		//基础窗口布局
		contentView = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.popwin_base, null);
		// The width is the full screen and the height scales 450 from an 850-high layout, so a
		// 1280 px screen gives 450*1280/850 = 677.6, which is truncated to 677.
		final PopupWindow popupWindow = new PopupWindow(
				mContext.findViewById(R.id.settingLinearLayout),
				(int)(Cache.widthPixels),//窗口大小
				(int)(450*(Cache.heightPixels/850f)));
		
		popupWindow.setContentView(contentView);
		popupWindow.setFocusable(true);
		popupWindow.showAtLocation((View)btn.getParent(),Gravity.CENTER,0, 0);
		ImageButton close = contentView.findViewById(R.id.popwin_base_close);
		OnClickListener listener = new OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		};
		close.setOnClickListener(listener);
		TextView tv_title = contentView.findViewById(R.id.popwin_base_title);
		tv_title.setText(tips);
		
	}
}
