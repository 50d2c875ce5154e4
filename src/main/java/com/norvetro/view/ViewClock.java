/*
 * Builds the clock panel: show and hide buttons, plus a row of thumbnail buttons with one per
 * clock from InitDataForBitMap.getClock. Showing the clock needs a one-time point payment, tracked
 * in Cache.clockPointBool, and hiding it costs nothing. Tapping a thumbnail stores its list
 * position in Cache.clockIndex. Each handler updates Cache fields and then calls InitData.update.
 */
package com.norvetro.view;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.Toast;

import com.norvetro.ads.wanpu.SpendPoint;
import com.norvetro.bean.ClockBean;
import com.norvetro.data.Cache;
import com.norvetro.data.InitData;
import com.norvetro.shiShangMingXing.R;
import com.norvetro.tool.BitmapTool;
import com.norvetro.tool.GetImg;
import com.norvetro.tool.InitDataForBitMap;

import java.util.ArrayList;

/**
 * className：ViewClock 
 */
public class ViewClock {

	private Activity mContext;

	/**
	 * Reloaded on each addViewByLinearLayout call; the thumbnail view ids are positions in this
	 * list.
	 */
	private ArrayList<ClockBean> clockList;
	/**
	 * ViewClock 的构造函数
	 * @param mContext
	 */
	public ViewClock (Activity mContext){
		this.mContext = mContext;
	}

	/**
	 * 绑定clock配置内容，text和button到LinearLayout
	 * @param layout
	 */
	public void addViewByLinearLayout(LinearLayout layout) {
		View viewShell = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.view_clock, null);
		Button showClockBtn = viewShell.findViewById(R.id.show_clock_btn);
		Button hideClockBtn = viewShell.findViewById(R.id.hide_clock_btn);
		layout.addView(viewShell);
		showClockBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Cache.pointSpend points are spent only until one spend succeeds. A failed spend
				// returns before Cache.clockBool is set.
				if(!Cache.clockPointBool){
					SpendPoint spend = new SpendPoint();
					if(spend.spend(mContext, Cache.pointSpend)){
						Cache.clockPointBool=true;
						InitData.update(mContext);
					}else{
						return;
					}
				}
				Cache.clockBool=true;
				InitData.update(mContext);
				Toast.makeText(mContext, "时钟已挂上", Toast.LENGTH_SHORT).show();
			}
		});
		hideClockBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Cache.clockBool=false;
				Toast.makeText(mContext, "时钟已取下", Toast.LENGTH_SHORT).show();
				InitData.update(mContext);
			}
		});
		TableRow selectTableRow = viewShell.findViewById(R.id.table_Row_clock_select);
		clockList = InitDataForBitMap.getClock(mContext);
		for(int i=0;i<clockList.size();i++) {
			ImageButton clock = new ImageButton(mContext);
			String clockPath = clockList.get(i).getClock();
			Bitmap small = GetImg.getImgFromAssets(mContext,clockPath);
			// Stops at the first image that fails to load, so no later thumbnails are added, even
			// ones whose files would load.
			if(small==null){
				break;
			}
			// Sizes scale with screen width against a 480-pixel base. At 720 pixels wide the
			// bitmap is 720/480*78 = 117 pixels square and its cell is 150.
			clock.setImageBitmap(BitmapTool.getBitmap(small, (int)(Cache.widthPixels / 480.0f * 78),(int)(Cache.widthPixels / 480.0f * 78)));
			clock.getBackground().setAlpha(100);
			// The id is the list index, and onClick reads it back as the selected clock; the
			// printed number is one-based.
			clock.setId(i);
			clock.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					System.out.println("时钟"+String.valueOf(v.getId()+1));
					Cache.clockIndex=v.getId();
					InitData.update(mContext);
					Toast.makeText(mContext, "选择了时钟", Toast.LENGTH_SHORT).show();
				}
			});
			selectTableRow.addView(clock, new TableRow.LayoutParams(
					(int)(Cache.widthPixels / 480.0f * 100),(int)(Cache.widthPixels / 480.0f * 100)));
		}	
	}





}
