/*
 * Opens the about popup by building the shared base popup, adding a ViewAbout into its inner
 * container, and then loading a fixed page into the about_webview looked up in that inflated
 * layout.
 */
package com.norvetro.popwin;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.norvetro.shiShangMingXing.R;
import com.norvetro.view.ViewAbout;

public class AboutPopwin extends BasePopwin{
	private Activity mContext;
	public AboutPopwin(Activity activity) {
		super(activity);
		mContext = activity;
	}

	@Override
	public void initPopWindow(Button btn, String tips) {
		// This call must come first, because it inflates contentView, which both lookups below
		// read.
		super.initPopWindow(btn, tips);
		//base窗体下的子视图容器
		LinearLayout base_ll = contentView.findViewById(R.id.popwin_base_linearlayout_id);
		ViewAbout about_view = new ViewAbout(mContext);
		if(base_ll !=null){
			System.out.println("找到base窗体");
			about_view.addViewByLinearLayout(base_ll);
		}else{
			System.out.println("--无base窗体");
		}
		WebView myWebView = contentView.findViewById(R.id.about_webview);
		myWebView.loadUrl("http://apps.example/app.jsp");
	}	
	
}
