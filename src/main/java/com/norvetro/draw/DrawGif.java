/*
 * Plays a seven-frame tap animation from drawable resources once for each start call. A daemon
 * timer sets playFrameBool every 100 ms, and each draw that sees the flag moves one frame on.
 * After the last frame the animation marks itself over and stops drawing until start is called
 * again.
 */
package com.norvetro.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.norvetro.data.Cache;
import com.norvetro.shiShangMingXing.R;
import com.norvetro.tool.BitmapTool;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class DrawGif {
	private Bitmap timeBg;
	
	private int timerSpaceForFrame = 100;//动画定时器的时间间隔
	private boolean playFrameBool = false;//动画是否可以切换下一帧
	private int index = 0;//动画帧序列号
	
	private ArrayList<Bitmap> bitmapArray;
	private int bitmapWidth;
	private int bitmapHeight;
	private Timer timerForFrame;
	private boolean playOver;
	
	private int times;
	private int times2;
	
	private Context mContext;
	
	public DrawGif(Context mContext) {
		timerForFrame = new Timer(true);
		timeBg = BitmapTool.getByStream(mContext, R.drawable.ic_launcher);
		if (Cache.widthPixels < 480){
			// Scales by screen width over 480, shrinking the image below 480 pixels and enlarging
			// it otherwise.
			timeBg = BitmapTool.small(timeBg, Cache.widthPixels / 480f);
		}else{
			timeBg = BitmapTool.big(timeBg, Cache.widthPixels / 480f);
		}
		// This field must be set before initData, which loads the frames through it.
		this.mContext = mContext;
		initData();
		timerResStart();
		// The animation starts finished, so nothing shows until start() is called.
		playOver = true;
	}
	/**
	 * 定时器开始控制动画切帧
	 */
	private void timerResStart(){
		TimerTask task = new TimerTask() {
			public void run() {
				playFrameBool = true;
			}
		};
		timerForFrame.schedule(task, timerSpaceForFrame, timerSpaceForFrame);
	}
	public void initData(){
		bitmapArray = new ArrayList<Bitmap>();
		Bitmap bitmap1 = BitmapTool.getByRes(mContext, R.drawable.mouse_1);
		Bitmap bitmap2 = BitmapTool.getByRes(mContext, R.drawable.mouse_2);
		Bitmap bitmap3 = BitmapTool.getByRes(mContext, R.drawable.mouse_3);
		Bitmap bitmap4 = BitmapTool.getByRes(mContext, R.drawable.mouse_4);
		Bitmap bitmap5 = BitmapTool.getByRes(mContext, R.drawable.mouse_5);
		Bitmap bitmap6 = BitmapTool.getByRes(mContext, R.drawable.mouse_6);
		Bitmap bitmap7 = BitmapTool.getByRes(mContext, R.drawable.mouse_7);
		bitmapArray.add(bitmap1);
		bitmapArray.add(bitmap2);
		bitmapArray.add(bitmap3);
		bitmapArray.add(bitmap4);
		bitmapArray.add(bitmap5);
		bitmapArray.add(bitmap6);
		bitmapArray.add(bitmap7);
		
		if (null != bitmap1){
			// Every frame is centered using the first frame's size.
			bitmapWidth = bitmap1.getWidth();
			bitmapHeight = bitmap1.getHeight();
		}
	}
	/**
	 * 开始播放gif
	 */
	public void start(){
		playOver = false;
		index = 0;
	}
	/**
	 * 画面
	 * @param canvas
	 * @param x
	 * @param y
	 */
	public void draw(Canvas canvas,int x,int y){
		
		//动画 切帧
		if (playFrameBool && false == playOver){
			// With seven frames, index runs 0 to 6; the next tick then resets it to 0 and ends
			// playback, so a run lasts about seven ticks (~700 ms).
			if (index < bitmapArray.size() - 1){
				index ++;
			}else {
				index = 0;
				playOver = true;
			}
			playFrameBool = false;
		}
		// Frames are drawn only while playing and while Cache.clickImg is on; the flag does not
		// pause frame stepping.
		if (false == playOver && Cache.clickImg){
			canvas.drawBitmap(bitmapArray.get(index), x - bitmapWidth / 2, y - bitmapHeight / 2, null);
		}
	}
	public void onDestroy(){
		timerForFrame.cancel();
	}
}
