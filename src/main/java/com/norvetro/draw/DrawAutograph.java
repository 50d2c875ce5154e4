/*
 * Draws the signature string from Cache as text in an asset typeface and lets the user drag it:
 * mouseDown unlocks it when the touch lands in its box, setX and setY move it while unlocked, and
 * mouseUp locks it and saves the position to Cache and the settings file. The box size comes from
 * the last draw, so it is 0 until draw has run once.
 */
package com.norvetro.draw;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.widget.Toast;

import com.norvetro.data.Cache;
import com.norvetro.data.InitData;

public class DrawAutograph {
	private float x;
	private float y;
	
	private float width;//签名字符串的宽
	private float height;//签名字符串的高
	
	//标记是否锁住
	private boolean isLocked;//true 不可移动，false 可移动
	private float cutX;
	private float cutY;
	
	private Context mContext;
	
	private Typeface tf;

	public float getX() {
		return x;
	}

	public void setX(float x) {
		if (!isLocked){
			// Centers the text horizontally on the touch point, using the width measured in the
			// last draw.
			this.x = x - width / 2;
		}
	}

	public float getY() {
		return y;
	}

	public void setY(float y) {
		if (!isLocked){
			this.y = y - 150;
		}		
	}
	/**
	 * 更改状态，可以移动此对象
	 * @param x
	 * @param y
	 */
	public void mouseDown(int x,int y){
		// The hit box runs from y down past the text height by cutY (50 pixels), so the area below
		// the baseline also counts.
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
			Cache.autographX = this.x;
			Cache.autographY = this.y;
			//保存数据到文件中
			InitData.update(mContext);
			Toast.makeText(mContext,"签名位置已保存" , Toast.LENGTH_SHORT).show();
		}
	}
	public DrawAutograph(Context mContext) {
		this.mContext = mContext;
		tf = Typeface.createFromAsset(mContext.getAssets(),"fonts/YGY20070701xinde52.ttf");

		x = 2;
		// The default baseline is 140 scaled by screen width over 480; on a 720-pixel-wide screen
		// that is 210.
		y = 140 / (480f / Cache.widthPixels);
		isLocked = true;
		cutY = 50;
		if (0 != Cache.autographX && 0 != Cache.autographY){
			x = Cache.autographX;
			y = Cache.autographY;
		}
		if (-1 == Cache.setWordAlpha){
			Cache.setWordAlpha = 0;
		}
		if (-1 == Cache.setWordSize){
			Cache.setWordSize = 50;
		}
		if ("".equals(Cache.setWordColor)){
			Cache.setWordColor = "#f2eada";
		}
	}
	public void updateXY(){
		if (0 != Cache.autographX && 0 != Cache.autographY){
			x = Cache.autographX;
			y = Cache.autographY;
		}
	}
	public void draw(Canvas canvas){
		Paint paint = new Paint();
		//设置抗锯齿 
		paint.setAntiAlias(true);
		paint.setColor(Color.parseColor(Cache.setWordColor));
		if (0 < Cache.setWordAlpha){
			// Alpha is set only for a positive setting; for example, 30 gives 70 on the 0–255
			// scale, while 0 keeps the opaque alpha parsed from the color.
			paint.setAlpha(100 - Cache.setWordAlpha);
		}
		//根据屏幕宽调节字体大小
		paint.setTextSize(Cache.setWordSize / (480f / Cache.widthPixels));
		paint.setTypeface(tf);
		canvas.drawText(Cache.autographStr, x, y, paint);
		
		//计算签名字符串的宽高
		Rect rect=new Rect();
        paint.getTextBounds(Cache.autographStr, 0, Cache.autographStr.length(), rect);
        width = rect.width();
        height = rect.height();
	}

}
