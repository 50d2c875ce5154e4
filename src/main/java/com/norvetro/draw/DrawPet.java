/*
 * Draws an animated pet centered on a given point, with its name in a rounded box below and a
 * speech bubble above. Pets come from InitDataForBitMap as lists of admin animations, each a list
 * of asset frame paths. Cache.petIndex picks the pet, and updateAdmin cycles both the animation
 * and the speech list. Two daemon timers drive the motion: one sets playPetFrameBool every 100 ms
 * so the next draw advances a frame, and the other steps the speech line once a second.
 */
package com.norvetro.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.norvetro.bean.Pet;
import com.norvetro.data.Cache;
import com.norvetro.shiShangMingXing.R;
import com.norvetro.tool.BitmapTool;
import com.norvetro.tool.GetImg;
import com.norvetro.tool.InitDataForBitMap;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class DrawPet{
	/**
	 * This value is the initial delay for both timers; the frame period itself is 100 ms.
	 */
	private int timerSpaceForPetFrame = 1000;//动画定时器的时间间隔
	private boolean playPetFrameBool = false;//动画定时器可以进去此函数 动画切帧 
	private boolean updateAdminBool = false;//修改 管理员动画 的标志
	
	private int frameIndex;
	private int adminIndex;//管理员序列号
	private int petIndex;//游戏宠物序列号
	
	/**
	 * 以下数组为 轮流显示 在宠物说话框中的文字
	 */
	private String[][] speakList =  new String[][]{
			new String[]{"哼哼","俺走了"},
			new String[]{"嘻嘻","一起去旅行"}
	};	
	private Timer timerForPetFrame;
	private Timer timerForPetSpeak;
	
	private Bitmap speakBg;
	
	private int speakTxtIndex;//游戏人物语言数组 的序列号
	private int speakIndex;//游戏人物语言数组 的序列号
	
	private Context mContext;

	private ArrayList<Pet> petList;
	
	public DrawPet(Context mContext) {
		this.mContext = mContext;
		timerForPetFrame = new Timer(true);
		timerForPetSpeak = new Timer(true);
		speakBg = BitmapTool.getByStream(mContext, R.drawable.speak_background);
		//初始化游戏人物的动画 帧图的集合list 到列表中
		petList = InitDataForBitMap.getPetAdmin(mContext);
		petIndex = 0;
		adminIndex = 0;
		frameIndex = 0;
		//宠物跑动的定时器
		timerResStart();
		//人物说话的定时器
		timerForSpeakResStart();
		if (null == Cache.petName || "".equals(Cache.petName)){
			Cache.petName = "修改宠物名字";
		}
	}
	/**
	 * 切换到下一个管理员动画，并切换宠物说话的文字列表
	 */
	public void updateAdmin(){
		updateAdminBool = true;
		if (updateAdminBool){
			// Wraps to the first animation after the last one of the current pet.
			if (adminIndex + 1 >= petList.get(petIndex).getAdminList().size()){
				adminIndex = 0;
			}else{
				adminIndex ++;
			}
			updateAdminBool = false;
		}
		//切换 宠物说话 文字列表的 序列
		if (speakTxtIndex + 1 >= speakList.length){
			speakTxtIndex = 0;
		}else{
			speakTxtIndex ++;
		}
	}

	/**
	 * 人物播放动画（即判断是否切帧）
	 */
	private Bitmap playPet(){
		//改变 宠物类型
		if (Cache.petIndex < petList.size()){
			petIndex = Cache.petIndex;
		}
		
		if (playPetFrameBool){
			frameIndex ++;
			playPetFrameBool = false;
		}
		//--播放宠物帧动画

		Bitmap bitmap = null;
				
		if (null != petList && 0 != petList.size()){
			// The wrap is checked after the increment, so a frame count of 4 shows frames 0 to 3.
			// It also resets the frame when the animation switches to a shorter one.
			if (frameIndex >= petList.get(petIndex).getAdminList().get(adminIndex).getFrameList().size()){
				frameIndex = 0;
			}
			//当帧图片路径不为空时，进行读取播放
			String path = petList.get(petIndex).getAdminList().get(adminIndex).getFrameList().get(frameIndex);
			if (null != path && !"".equals(path)){
				// Each frame is decoded fresh on every draw and recycled at the end of draw.
				bitmap = GetImg.getImgFromAssets(mContext, path);
			}	
		}

		
		return bitmap;
	}
	/**
	 * 画宠物，名字，文字说话框 等
	 * @param canvas
	 * @param x 宠物位置
	 * @param y 宠物位置
	 */
	public void draw(Canvas canvas,int x,int y){
		//宠物 切帧
		Bitmap bitmap = playPet();
		// With no frame both sizes are 0, so the name and speech are placed at the given point
		// itself.
		int bitmapWidth = null != bitmap ? bitmap.getWidth() : 0;
		int bitmapHeight = null != bitmap ? bitmap.getHeight() : 0;
		if (null != bitmap){
			canvas.drawBitmap(bitmap, x - bitmapWidth/2, y - bitmapHeight/2, null);
		}
		
		String str = Cache.petName;
				
		//设置宠物动画下的 名字
		//绘制 宠物名字显示的 外框
		Paint namePaint = new Paint();
		// The name text size is 20 scaled by width over 480, which is 30 on a 720-pixel-wide
		// screen.
		namePaint.setColor(Color.WHITE);
		//根据屏幕宽调节字体大小
		namePaint.setTextSize(20 / (480f / Cache.widthPixels));
		//设置抗锯齿 
		namePaint.setAntiAlias(true);
		
		Rect nameBounds=new Rect();
        namePaint.getTextBounds(str, 0, str.length(), nameBounds);
        int w = nameBounds.width();
        int h = nameBounds.height();
		
        Paint nameBoxPaint=new Paint();
        nameBoxPaint.setStyle(Paint.Style.FILL);
        nameBoxPaint.setColor(mContext.getResources().getColor(R.color.blueviolet));
        nameBoxPaint.setAntiAlias(true);
        
        
		// The box pads the name by 10 pixels on each side and 3 below, with its top at the pet's
		// bottom edge; a 60×20 name at x=200 gives a box from 160 to 240.
		int left = x - w / 2 -10;
		int top = y + bitmapHeight / 2;
		int right = x + w / 2 + 10;
		int bottom = top + h + 3;
		RectF nameBox=new RectF(left,top,right,bottom);

		canvas.drawRoundRect(nameBox, 20, 15, nameBoxPaint);
		
		canvas.drawText(str, x - w / 2, y + bitmapHeight / 2 + h, namePaint);
		
		//绘制宠物动画的 说话
		String speakStr = speakList[speakTxtIndex][speakIndex];
		int speakX = x;
		// The speech line starts at the pet's center x, with its baseline at the pet's top edge.
		int speakY = y - bitmapHeight / 2;
		
		Paint speakPaint = new Paint();
		speakPaint.setColor(Color.WHITE);
		//根据屏幕宽调节字体大小
		speakPaint.setTextSize(20 / (480f / Cache.widthPixels));
		//设置抗锯齿 
		speakPaint.setAntiAlias(true);
		
		Rect speakBounds=new Rect();
        speakPaint.getTextBounds(speakStr, 0, speakStr.length(), speakBounds);
        int speakWidth = speakBounds.width();
        int speakHeight = speakBounds.height();
        
        // Bubble is scaled to the text width and twice its height, top at speakY - speakHeight, so
        // the baseline falls midway.
        canvas.drawBitmap(BitmapTool.getBitmap(speakBg,speakWidth,speakHeight * 2),speakX, speakY - speakHeight, null);
        canvas.drawText(speakStr, speakX, speakY, speakPaint);
        
        if (null != bitmap){
        	// The bitmap is recycled here because playPet decodes a new one each draw, so it must
        	// not be used after this point.
        	bitmap.recycle();
        }
	}
	/**
	 * 动画定时器
	 */
	private void timerResStart(){
		TimerTask task = new TimerTask() {
			
			public void run() {
				playPetFrameBool = true;
			}
		};
		timerForPetFrame.schedule(task, timerSpaceForPetFrame, 100);
	}
	/**
	 * 说话定时器
	 */
	private void timerForSpeakResStart(){
		TimerTask task = new TimerTask() {
			
			public void run() {
				if (speakIndex + 1 >= speakList[speakTxtIndex].length){
					speakIndex = 0;
				}else{
					speakIndex ++;
				}
			}
		};
		timerForPetSpeak.schedule(task, timerSpaceForPetFrame, 1000);
	}
	public void onDestroy(){
		System.out.println("注销画背景的timer");
		timerForPetFrame.cancel();
		timerForPetSpeak.cancel();
	}
}
