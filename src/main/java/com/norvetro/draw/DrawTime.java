package com.norvetro.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.format.Time;
import android.widget.Toast;

import com.norvetro.data.Cache;
import com.norvetro.data.InitData;
import com.norvetro.shiShangMingXing.R;
import com.norvetro.tool.BitmapTool;

import java.util.Calendar;

/**
 * Draws the current time and date at (x, y). A touch on it unlocks dragging, and releasing the
 * touch locks it again and saves the position.
 */
public class DrawTime {
	private Bitmap timeBg;
	private Context mContext;
	private float x, y, width, height;
	private boolean isLocked;//锁定平移
	private float cutX,cutY;
	//Typeface类对象声明
	private Typeface tf;
	/**
	 * @return the x
	 */
	public float getX() {
		return x;
	}
	/**
	 * @param x the x to set
	 */
	public void setX(float x) {
		// Centres on the touch point using the width from the last draw(). Width is 0 until draw()
		// has run once. Calls are ignored while locked.
		if(!isLocked)
			this.x = x-(width/2);
	}
	/**
	 * @return the y
	 */
	public float getY() {
		return y;
	}
	/**
	 * @param y the y to set
	 */
	public void setY(float y) {
		if(!isLocked){
			// Puts the top 150 px above the finger, so the text is not hidden under it.
			this.y = y-150;
		}
	}

    public void mouseDown(int coorX, int coorY) {
        // The hit box reaches cutY (50) px below the background height. A touch inside it unlocks
        // the setters for dragging.
        if (coorX > x && coorX < (x + width) && coorY > y
				&& coorY < (y + height + cutY)) {
			isLocked = false;
        }
    }
    
	public void mouseUp() {
		//之前有按下,移动时间
		if(!isLocked){
			// Locks, then saves and shows the toast only once per drag, and only if a drag was
			// unlocked.
			isLocked = true;
			Cache.timeX = x;
			Cache.timeY = y;
			InitData.update(mContext);
			Toast.makeText(mContext, "位置已保存", Toast.LENGTH_SHORT).show();
		}
	}
	
	@SuppressWarnings("deprecation")
	public DrawTime(Context mContext) {
		this.mContext = mContext;
		tf = Typeface.createFromAsset(mContext.getAssets(),
				"fonts/fontNumberKatong.ttf");
		timeBg = BitmapTool.getByStream(mContext, R.drawable.time_bg);
		// Scales to a 480 px-wide baseline. For example, a 720 px screen gives a factor of 1.5.
		if (Cache.widthPixels < 480)
			timeBg = BitmapTool
					.small(timeBg, Cache.widthPixels / 480f);
		else
			timeBg = BitmapTool
					.big(timeBg, Cache.widthPixels / 480f);

		isLocked = true;
		cutY = 50;
		x = 0;
		// Scales 220 px from a 480-wide layout, e.g. 330 on a 720-wide screen.
		y = 220 / (480f / Cache.widthPixels);
		// A value of 0 means nothing was saved, so a saved x or y of exactly 0 falls back to the
		// default (0, scaled 220).
		if(Cache.timeX!=0&&Cache.timeY!=0){
			x = Cache.timeX;
			y = Cache.timeY;
		}
	}
	
	public void updateXY(){
		if(Cache.timeX!=0&&Cache.timeY!=0){
			x = Cache.timeX;
			y = Cache.timeY;
		}
	}
	@SuppressWarnings("deprecation")
	public void draw(Canvas canvas) {
		Time t = new Time(); // 设备的时区。
		t.setToNow(); // 取得系统时间。
		int year = t.year;
		// Time.month is 0-based.
		int month = t.month + 1;
		int day = t.monthDay;
		int minute = t.minute;

		int sec = t.second;

		Calendar c = Calendar.getInstance();
		int hours = c.get(Calendar.HOUR_OF_DAY);
		// 获取小时
		// 补0
		String h = String.valueOf(hours);
		if (hours < 10)
			h = "0" + h;
		
		String m = String.valueOf(minute);
		if (minute < 10)
			m = "0" + m;
		
		String s = String.valueOf(sec);
		if (sec < 10)
			s = "0" + s;
		
		// 时间显示内容
		String time = h + ":" + m +":"+ s;

		// 日期显示内容
		String date = String.valueOf(year) + " . " + String.valueOf(month)
				+ " . " + String.valueOf(day);
		//Paint类对象声明
		Paint pTime = new Paint();
		pTime.setColor(Color.parseColor("#c71585"));//中紫红色
		// Size is 50 at 480 px wide, or 75 at 720 px.
		pTime.setTextSize(50/(480f/Cache.widthPixels));//设置字体大小
		pTime.setAntiAlias(true);//设置抗锯齿
		//设置字体类型，可以通过Typeface来导入字体文件
		pTime.setTypeface(tf);
		pTime.setFakeBoldText(true);//粗体显示
		
		Paint pDate = new Paint();
		pDate.setColor(Color.parseColor("#c71585"));//中紫红色
		pDate.setTextSize(30/(480f/Cache.widthPixels));//设置字体大小
		pDate.setAntiAlias(true);//设置抗锯齿
		//设置字体类型，可以通过Typeface来导入字体文件
		pDate.setTypeface(tf);
		// x and y are screen positions, as the touch and the hit box take them; only the offsets
		// below y are scaled by width/480. With y=330 on a 720 px screen, 330+80*1.5 gives a
		// baseline of 450.
		canvas.drawText(time, x + 10, y + 80/(480f/Cache.widthPixels), pTime);
		canvas.drawText(date, x + 10, y + 120/(480f/Cache.widthPixels), pDate);
		// setX and mouseDown read these sizes, so they follow the last frame drawn.
		width = timeBg.getWidth();
		height = timeBg.getHeight();
	}

}
