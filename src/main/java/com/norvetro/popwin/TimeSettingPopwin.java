/*
 * Builds and shows the base popup and then adds a ViewOpenTimeSetting into its inner container.
 * When popwin_base_linearlayout_id cannot be found in contentView, nothing is attached and only a
 * console message is printed.
 */
package com.norvetro.popwin;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.norvetro.shiShangMingXing.R;
import com.norvetro.view.ViewOpenTimeSetting;

public class TimeSettingPopwin extends BasePopwin {
	private Activity mContext;

	public TimeSettingPopwin(Activity activity) {
		super(activity);
		this.mContext = activity;
	}

	@Override
	public void initPopWindow(Button btn, String tips) {
		// This call must come first, because it inflates contentView, which the lookup below
		// reads.
		super.initPopWindow(btn, tips);
		//base窗体下的子视图容器
		LinearLayout base_ll = contentView.findViewById(R.id.popwin_base_linearlayout_id);
		ViewOpenTimeSetting timeSetting_view = new ViewOpenTimeSetting(mContext);
		if(base_ll !=null){
			System.out.println("找到base窗体");
			timeSetting_view.addViewByLinearLayout(base_ll);
		}else{
			System.out.println("--无base窗体");
		}
	}	
	
}
