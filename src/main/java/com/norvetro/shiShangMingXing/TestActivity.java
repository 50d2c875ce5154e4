/*
 * Sets up a settings screen: onCreate stores the screen size in Cache, runs InitData.init, decides
 * Cache.adFlag, then wires the wallpaper-chooser button, the ad progress bar, the setting buttons,
 * a ViewSurface drawing area and a toggled menu. Cache.adFlag, settled once in onCreate, also
 * gates the points request in onResume, whose answer comes back through getUpdatePoints into
 * Cache. Touches and restarts are passed on to the ViewSurface, and the back key opens an exit
 * confirmation instead of closing the screen at once.
 */
package com.norvetro.shiShangMingXing;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.norvetro.btn.BtnAbout;
import com.norvetro.btn.BtnClickImg;
import com.norvetro.btn.BtnClock;
import com.norvetro.btn.BtnOpenTime;
import com.norvetro.btn.BtnPet;
import com.norvetro.btn.BtnPlayImg;
import com.norvetro.btn.BtnSetWord;
import com.norvetro.data.Cache;
import com.norvetro.data.InitData;
import com.norvetro.tool.AdControl;
import com.norvetro.view.ViewExit;
import com.norvetro.view.ViewSurface;
import com.waps.AppConnect;
import com.waps.UpdatePointsNotifier;

/**
 * Implementing UpdatePointsNotifier lets the activity pass itself to AppConnect.getPoints and
 * receive the total in getUpdatePoints or the error in getUpdatePointsFailed.
 */
public class TestActivity extends Activity implements UpdatePointsNotifier
{

	private ViewSurface viewSurface;
	
	private Boolean adFlag; //广告控制 true显示广告false不显示广告
	
	final Handler mHandler = new Handler();   
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_setting);
		
		//获得屏幕大小
        DisplayMetrics dm = new DisplayMetrics();
        // The pixel size goes into static Cache fields before the rest of setup;
        // getBackgroundBitmap in InitDataForBitMap scales backgrounds against these values.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Cache.widthPixels=dm.widthPixels;
        Cache.heightPixels=dm.heightPixels;
		
		//初始化数据
		InitData.init(this);
		
		//启动广告
		if(Cache.testBool)//测试模式始终显示广告
    		Cache.adFlag = true;
    	else//根据配置决定是否显示广告
    		Cache.adFlag = AdControl.getAd(this);
    	
    	// Both this block and the progress bar setup below read Cache.adFlag, so it has to be
    	// settled first.
    	if(Cache.adFlag)
    	{
        	// 初始化应用，appid为应用的ID，puid为用户在应用中的id或用户名
    		AppConnect.getInstance((String) getText(R.string.waps_id), (String) getText(R.string.waps_pid), this);
    		AppConnect.getInstance(this).setAdViewClassName("com.norvetro.ads.wanpu.WanpuView"); // 设置广告视图类
    	}
		
		//镶嵌桌面
        Button btnStart = findViewById(R.id.btn_setting);
        btnStart.setOnClickListener(new View.OnClickListener() 
        {
            public void onClick(View v) 
            {
				Toast.makeText(TestActivity.this, "选择' " + getText(R.string.wallpaper_cube2) + " '", Toast.LENGTH_SHORT).show();
				Intent pickWallpaper = new Intent();
				pickWallpaper.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
				// The chooser is started by its action string with request code 10; the toast
				// beforehand tells the user which entry to pick.
				startActivityForResult(pickWallpaper, 10);
            }
        });
        
        // 如果显示广告的话将显示progressBar，当点击progressBar时弹出更多按钮
        ProgressBar progressBar = findViewById(R.id.main_settin_progress_bar);
        // The bar starts hidden and is shown only when ads are on, where a tap on it opens the
        // AppConnect offers list.
        progressBar.setVisibility(View.GONE);
        if(Cache.adFlag)// true显示广告false不显示广告
        {
        	progressBar.setVisibility(View.VISIBLE);
        	progressBar.setOnClickListener(new View.OnClickListener() 
        	{
        		public void onClick(View v) 
        		{
        			//显示更多按钮
        			AppConnect.getInstance(TestActivity.this).showOffers(TestActivity.this);
        		}
        	});
        
        	// 设置在线状态推送的小图标
        	AppConnect.getInstance(this).setPushIcon(R.drawable.ic_launcher);		
        	// 开启推送提示音
        	AppConnect.getInstance(this).setPushAudio(true);	
        }

		//设置语句
		new BtnSetWord(this).init(R.id.btn_set_word);
		
		//设置时间
		new BtnOpenTime(this).init(R.id.btn_timer);
		
		//关于
		new BtnAbout(this).init(R.id.btn_about);
		
		//设置播放图片间隔时间
		new BtnPlayImg(this).init(R.id.btn_play_img);
		
		//设置点击图片间隔时间
		new BtnClickImg(this).init(R.id.btn_click_img);
		
		//设置宠物
		new BtnPet(this).init(R.id.btn_pet);
		
		//设置闹钟
		new BtnClock(this).init(R.id.btn_clocks);
		
        //初始化屏幕
        LinearLayout surfaceLayout = findViewById(R.id.surfaceViewLinearLayout);
        viewSurface = new ViewSurface(this);
        // The surface is added to the container at runtime; the same instance later gets onRestart
        // and the touch events that reach the activity.
        surfaceLayout.addView(viewSurface);
        
        //菜单
        ImageButton imageButton = findViewById(R.id.image_button_menu_open);  
        imageButton.setOnClickListener(new View.OnClickListener() 
        {  
            public void onClick(View v) 
            {
                LinearLayout menu = findViewById(R.id.linear_layout_main_menu);  
                // The menu's visibility is the toggle's only state: GONE means closed, so a tap
                // shows it and swaps in the close image, and any other state hides it and swaps
                // back to the open image.
                if(menu.getVisibility() == View.GONE)
                {  
                	menu.setVisibility(View.VISIBLE); 
                	v.setBackgroundResource(R.drawable.menu_close);
                	Toast.makeText(TestActivity.this, "菜单已打开", Toast.LENGTH_SHORT).show();
                } 
                else
                {  
                	menu.setVisibility(View.GONE);  
                	v.setBackgroundResource(R.drawable.menu_open);
                	Toast.makeText(TestActivity.this, "菜单已关闭", Toast.LENGTH_SHORT).show();
                }  
            }  
        });  
	}//onCreate
	
	@Override
    public void onDestroy()
    {
    	System.out.println("退出activity");
    	super.onDestroy();
    }
	
	@Override
    public void onStart() 
	{
		System.out.println("退出onStart");
		super.onStart();
	}

	@Override
    public void onRestart()
	{
		System.out.println("退出onRestart");
		// The surface is restarted before the framework's onRestart, each time the activity
		// returns from being stopped.
		viewSurface.restart();
		super.onRestart();
	}
	
	@Override
	public void onPause()
	{
		System.out.println("退出onPause");
		super.onPause();
	}
	
	@Override
	public void onStop()
	{
		System.out.println("退出onStop");
		super.onStop();
	}
	
	/**
	 * Receives the answer to the points request made in onResume and stores the total and the
	 * currency name in Cache.
	 */
	public void getUpdatePoints(String currencyName, int pointTotal) 
	{
		Cache.pointNum = pointTotal;
		Cache.pointStr = currencyName;
		System.out.println("得到积分" + String.valueOf(pointTotal));
	}

	/**
	 * Failures are ignored, so Cache keeps the points it held before.
	 */
	public void getUpdatePointsFailed(String error) 
	{
		
	}
	
    @Override
	protected void onResume()
    {
    	System.out.println("重新启动activity---onResume");
    	if(Cache.adFlag)// true显示广告false不显示广告
    	{
   			// Points are requested again on every resume while ads are on.
   			AppConnect.getInstance(this).getPoints(this);	
    	}
		super.onResume();
    }
 
	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		viewSurface.onTouch(event);
		// The surface sees the event first; the default handling still decides the return value.
		return super.onTouchEvent(event);
	}
	
	public boolean onKeyDown(int keyCode,KeyEvent event) 
    {
        // Returning true consumes the back key so the activity is not finished here; only the
        // dialog's confirm button calls finish.
        if(keyCode == KeyEvent.KEYCODE_BACK)//返回
        {
        	System.out.println("返回桌面");
        	popExit();
        	//由确认对话框决定是否退出
        	return true;
        }
        return super.onKeyDown(keyCode, event);
    }
	
    /**
     * 退出确认
     */
    public void popExit()
    {
    	//内容
    	ViewExit exit = new ViewExit(this);
    	
    	// The dialog shows a ViewExit layout as its body; confirm finishes the activity and cancel
    	// only dismisses the dialog.
    	new AlertDialog.Builder(this)  
		.setTitle("退出")
		.setIcon(R.drawable.ic_launcher) 
		.setView(exit.addViewByLinearLayout())
		.setPositiveButton("确定", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				finish();
			}
		})
		.setNegativeButton("取消", new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which)
			{
			}
		})
		.create()
		.show();
    }
}
