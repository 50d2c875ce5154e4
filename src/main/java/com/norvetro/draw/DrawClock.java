/*
 * Draws an analog clock from asset images: a face plus hour, minute and second hands from the
 * clockList entry at Cache.clockIndex, each scaled by half the screen width over 480. Each hand is
 * rotated from the current time and centered on the face, and a hand is drawn only when the one
 * before it was. The face size measured in draw also drives dragging: mouseDown unlocks on a touch
 * over the face, setX and setY move it, and mouseUp saves the position to Cache and the settings
 * file.
 */
package com.norvetro.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.text.format.Time;
import android.widget.Toast;

import com.norvetro.bean.ClockBean;
import com.norvetro.data.Cache;
import com.norvetro.data.InitData;
import com.norvetro.tool.BitmapTool;
import com.norvetro.tool.GetImg;
import com.norvetro.tool.InitDataForBitMap;

import java.util.ArrayList;
import java.util.Calendar;

public class DrawClock {
	private float x;
	private float y;
	
	private float width;
	private float height;
	
	private float widthHour;
	private float heightHour;
	
	private float widthMinute;
	private float heightMinute;
	
	private float widthSecond;
	private float heightSecond;

	//标记是否锁住
	private boolean isLocked;//true 不可移动，false 可移动
	private float cutX;
	private float cutY;
	
	private Context mContext;
	private ArrayList<ClockBean> clockList;
	public float getX() {
		return x;
	}

	public void setX(float x) {
		if (!isLocked){
			this.x = x - width / 2;
		}
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		if (!isLocked){
			// Centers the face vertically on the touch, then lifts it by 80 scaled by width over
			// 480, which is 120 on a 720-pixel-wide screen.
			this.y = y - height / 2 - 80 * (Cache.widthPixels / 480f);//由于屏幕宽为480尺寸时，位置刚好
		}	
	}
	/**
	 * 更改状态，可以移动此对象
	 * @param x
	 * @param y
	 */
	public void mouseDown(int x,int y){
		// The hit area extends cutY (50 pixels) below the face.
		if (x > this.x && x < (this.x + width) && y > this.y && y < (this.y + height + cutY)){
			isLocked = false;
		}
	}
	/**
	 * 恢复状态，将类的位置信息保存
	 */
	public void mouseUp(){
		if (!isLocked){
			isLocked = true;
			Cache.clockX = this.x;
			Cache.clockY = this.y;
			//保存数据到文件中
			InitData.update(mContext);
			Toast.makeText(mContext,"位置已保存" , Toast.LENGTH_SHORT).show();
		}
	}
	public DrawClock(Context mContext) {
		this.mContext = mContext;
		clockList = InitDataForBitMap.getClock(mContext);
		isLocked = true;
		cutY = 50;
		x = 0;
		y = 220;
		// Saved coordinates replace the default (0, 220) only when both are non-zero.
		if (0 != Cache.clockX && 0 != Cache.clockY){
			x = Cache.clockX;
			y = Cache.clockY;
		}
	}
	public void updateXY(){
		if (0 != Cache.clockX && 0 != Cache.clockY){
			x = Cache.clockX;
			y = Cache.clockY;
		}
	}
	
	public void draw(Canvas canvas){
		Time t=new Time();
        t.setToNow(); // 取得系统时间。
        int minute = t.minute;
        int second = t.second;
        
        // The hour is HOUR_OF_DAY from the Calendar, in the same default zone as the Time's minute
        // and second.
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        
        String str = clockList.get(Cache.clockIndex).getClock();
        
        if (null != str){
        	Bitmap faceBitmap = GetImg.getImgFromAssets(mContext, str);
        	// The scale factor is 0.5 × width/480, for example 0.75 on a 720-pixel-wide screen;
        	// every hand uses the same factor.
        	faceBitmap = BitmapTool.small(faceBitmap, 0.5f * (Cache.widthPixels / 480f));
			if (null != faceBitmap){
				canvas.drawBitmap(faceBitmap, x, y, null);
				width = faceBitmap.getWidth();
				height = faceBitmap.getHeight();
				
				//---绘制小时表盘
				Matrix hourMatrix = new Matrix();
		        hourMatrix.reset();
		        // The hour angle is 30 degrees per hour from HOUR_OF_DAY, so 3 and 15 both give 0
		        // degrees, and minutes do not move it. Because of the -90 shift, the unrotated
		        // image is what hour 3 shows.
		        hourMatrix.setRotate(30*hour-90);
		        // 获得旋转后的图片
		        str = clockList.get(Cache.clockIndex).getHour();
		        if (null != str){
		        	Bitmap hourBitmap = GetImg.getImgFromAssets(mContext, str);
		        	// Rotating with filtering gives a bitmap whose bounding box grows with the
		        	// angle, so its size is read after rotation for centering.
		        	Bitmap hourHand = Bitmap.createBitmap(hourBitmap, 0, 0, hourBitmap.getWidth(), hourBitmap.getHeight(), hourMatrix, true);
		        	hourHand = BitmapTool.small(hourHand, 0.5f * (Cache.widthPixels / 480f));
					if (null != hourBitmap){
						widthHour = hourHand.getWidth();
						heightHour = hourHand.getHeight();
						//x 和 y 都加上宽和高的差的一半，使其居中表盘
						canvas.drawBitmap(hourHand, x + (width - widthHour) / 2 , y + (height - heightHour) / 2, null);
						//---绘制分钟表盘
						Matrix minuteMatrix = new Matrix();
						minuteMatrix.reset();
						// The minute angle is 6 degrees per minute; minute 15 gives 0 degrees, the
						// same orientation as hour 3.
						minuteMatrix.setRotate(6*minute-90);
						// 获得旋转后的图片
						str = clockList.get(Cache.clockIndex).getMinute();
						if (null != str){
							Bitmap minuteBitmap = GetImg.getImgFromAssets(mContext, str);
							Bitmap minuteHand = Bitmap.createBitmap(minuteBitmap, 0, 0, minuteBitmap.getWidth(), minuteBitmap.getHeight(), minuteMatrix, true);
							minuteHand = BitmapTool.small(minuteHand, 0.5f * (Cache.widthPixels / 480f));
							if (null != minuteBitmap){
								widthMinute = minuteHand.getWidth();
								heightMinute = minuteHand.getHeight();
								//x 和 y 都加上宽和高的差的一半，使其居中表盘
								canvas.drawBitmap(minuteHand, x + (width - widthMinute) / 2, y + (height - heightMinute) / 2, null);
								//---绘制秒针表盘
								Matrix secondMatrix = new Matrix();
								secondMatrix.reset();
								// Seconds use the same 6-degree step; for example, second 45 gives
								// 180 degrees.
								secondMatrix.setRotate(6*second-90);
								// 获得旋转后的图片
								str = clockList.get(Cache.clockIndex).getSecond();
								if (null != str){
									Bitmap secondBitmap = GetImg.getImgFromAssets(mContext, str);
									Bitmap secondHand = Bitmap.createBitmap(secondBitmap, 0, 0, secondBitmap.getWidth(), secondBitmap.getHeight(), secondMatrix, true);
									secondHand = BitmapTool.small(secondHand, 0.5f * (Cache.widthPixels / 480f));
									if (null != secondBitmap){
										widthSecond = secondHand.getWidth();
										heightSecond = secondHand.getHeight();
										//x 和 y 都加上宽和高的差的一半，使其居中表盘
										canvas.drawBitmap(secondHand, x + (width - widthSecond) / 2, y + (height - heightSecond) / 2, null);
									}
								}
							}
						}
					}
		        }
				
			}
        }
	}

}
