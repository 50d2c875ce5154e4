/*
 * Draws a full-screen background taken from a list and, while Cache.playImg is on, steps back and
 * forth through the list. A daemon timer sets changeBool every 5 seconds after a first delay of
 * Cache.imgTimer seconds. Each draw that sees the flag moves one step and clears it.
 */
package com.norvetro.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.norvetro.data.Cache;
import com.norvetro.data.InitData;
import com.norvetro.tool.InitDataForBitMap;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class DrawBackground {

	private Timer timer;
	private int timerAdd = 0;
	private int timerSpace = 1000;
	private boolean changeBool = true;

	private int zhengzhuan = 1;//正转 1 和逆转 0 标志
	private int index = 0;
	private Context mContext;
	private ArrayList<String> backgroundArray;
	public DrawBackground(Context mContext) {
		this.mContext = mContext;
		backgroundArray = InitDataForBitMap.getBackground(mContext);
		timer = new Timer(true);
		timerSpace *= Cache.imgTimer;
		// -1 means there is no saved choice, so the list starts at its first entry.
		if (-1 != Cache.backgroundSelectIndex){
			index = Cache.backgroundSelectIndex;
		}

		timerResStart();//开启定时改变 changeBool的值，用来控制背景切换的执行
	}

	public void draw(Canvas canvas){

		if (null != backgroundArray){
			Bitmap bitmap = InitDataForBitMap.getBackgroundBitmap(mContext, backgroundArray.get(index));
			if (null != bitmap){
				canvas.drawBitmap(bitmap, 0, 0, null);
			}
			//保存临时选择的背景图片
			if (false == Cache.playImg){
				Cache.backgroundSelectIndex = index;
				//保存数据到文件中
				InitData.update(mContext);
			}
			//保证以下代码只在bool为真的时候才执行，执行完之后修改bool状态为false；只有定时器定时开启才会修改bool状态为true
			if (changeBool && Cache.playImg){
				changeBool = false;
				// This is a ping-pong order: with three images it runs 0,1,2,2,1,0,0,1. Each end
				// repeats once because the turning step resets index instead of moving it.
				if (zhengzhuan == 1){
					if (index < backgroundArray.size() - 1){
						index ++;
					}else {
						zhengzhuan = 0;
						index = backgroundArray.size() - 1;
					}
				}else if (zhengzhuan == 0){
					if (index > 0){
						index --;
					}else {
						zhengzhuan = 1;
						index = 0;
					}
				}
			}
		}

	}
	/**
	 * 开始定时器
	 * 5秒一次
	 */
	private void timerResStart(){
		TimerTask task = new TimerTask() {
			
			public void run() {
				timerAdd ++;
				changeBool = true;
				if (timerAdd > 10){
					timerAdd = 0;
				}
			}
		};
		timer.schedule(task, timerSpace, 5000);
	}
	public void onDestroy(){
		System.out.println("注销画背景的timer");
		timer.cancel();
		backgroundArray = null;
	}
}
