/*
 * Runs a live wallpaper engine that keeps redrawing its surface while it is visible. Each
 * drawFrame locks the canvas and paints the background first. It then paints the autograph, time,
 * gif, pet and clock layers, each only when its Cache flag is set. It posts the canvas and
 * schedules itself again 10 ms later through mHandler. Visibility, surface and offset callbacks
 * start or stop this loop. Touches set the point shared by the gif and pet layers.
 */
package com.norvetro.shiShangMingXing;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.norvetro.data.Cache;
import com.norvetro.data.InitData;
import com.norvetro.draw.DrawAutograph;
import com.norvetro.draw.DrawBackground;
import com.norvetro.draw.DrawClock;
import com.norvetro.draw.DrawGif;
import com.norvetro.draw.DrawPet;
import com.norvetro.draw.DrawTime;

public class CubeEngine extends WallpaperService.Engine implements
		SharedPreferences.OnSharedPreferenceChangeListener {
	private final Handler mHandler = new Handler();
	private WallpaperService mContext;
	private float mCenterX;
	private float mCenterY;
	private float mBackgroundY;
	private float mBackgroundX;

	/**
	 * Set on each touch-down and read by both the gif and pet layers on every frame.
	 */
	private int xGif;// gif动画的x坐标
	private int yGif;// gif动画的y坐标

	private final Paint mPaint = new Paint();
	private boolean mVisible;
	private SharedPreferences mPrefs;
	private int timerAdd = 0;

	private DrawTime drawTime;// 绘制时间
	private DrawAutograph drawAutograph;// 绘制签名
	private DrawBackground drawBackground;// 绘制背景图片
	private DrawGif drawGif;// 绘制gif图片
	private DrawPet drawPet;// 绘制宠物动画
	private DrawClock drawClock;// 绘制闹钟文字

	public CubeEngine(WallpaperService context) {
		// Engine is an inner class of WallpaperService, so the enclosing service instance has to
		// be supplied explicitly here.
		context.super();
		this.mContext = context;
		this.timerAdd = 0;
		InitData.init(context);

		this.drawTime = new DrawTime(context);// 绘制时间
		this.drawAutograph = new DrawAutograph(context);// 绘制签名
		this.drawBackground = new DrawBackground(context);// 绘制背景图片
		this.drawGif = new DrawGif(context);// 绘制gif图片
		this.drawPet = new DrawPet(context);// 绘制宠物动画
		this.drawClock = new DrawClock(context);// 绘制闹钟文字

	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

	}

	@Override
	public void onCreate(SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
		setTouchEventsEnabled(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels any queued frame so no draw runs after the helpers below are torn down.
		mHandler.removeCallbacks(mDrawCube);
		drawBackground.onDestroy();
		drawGif.onDestroy();
		drawPet.onDestroy();
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		mVisible = visible;
		// Becoming visible restarts the loop with an immediate frame, and hiding cancels the
		// pending frame so nothing redraws in the background.
		if (visible) {
			drawFrame();
		} else {
			mHandler.removeCallbacks(mDrawCube);
		}
	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		super.onSurfaceChanged(holder, format, width, height);
		// For example, a 1080x1920 surface gives a center of (540, 1920/2 = 960).
		mCenterX = width / 2.0f;
		mCenterY = height / 2.0f;
		mBackgroundX = -width / 2;
		drawFrame();
	}

	@Override
	public void onSurfaceCreated(SurfaceHolder holder) {
		super.onSurfaceCreated(holder);
	}

	@Override
	public void onSurfaceDestroyed(SurfaceHolder holder) {
		super.onSurfaceDestroyed(holder);
		// Clearing the flag stops a frame that is already running from posting another one.
		mVisible = false;
		mHandler.removeCallbacks(mDrawCube);
	}

	@Override
	public void onOffsetsChanged(float xOffset, float yOffset, float xStep,
			float yStep, int xPixels, int yPixels) {
		// Scrolling between home screens redraws at once, so the frame does not wait for the next
		// 10 ms tick.
		drawFrame();
	}

	@Override
	public void onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		int x = (int) event.getX();
		int y = (int) event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:// 按下
			System.out.println("按下鼠标x:" + event.getX() + " y:" + event.getY());
			xGif = x;// 设置gif初始动画坐标
			yGif = y;// 设置gif初始动画坐标
			// The gif layer is drawn only when Cache.clickImg is also true.
			Cache.nowGifBool = true;// 开始动画
			drawGif.start();
			break;
		case MotionEvent.ACTION_UP:// 离开
			if (this.drawPet != null && Cache.petBool) {// 如果宠物动画存在可用.
				this.drawPet.updateAdmin();
			}
			break;
		}

	}

	private final Runnable mDrawCube = new Runnable() {
		public void run() {
			drawFrame();
		}
	};

	void drawFrame() {
		final SurfaceHolder holder = getSurfaceHolder();
		Canvas c = null;
		// While the surface is being created nothing is drawn or rescheduled, so the loop restarts
		// only on a later callback such as onSurfaceChanged.
		if (!holder.isCreating()) {
			try {
				c = holder.lockCanvas();
				if (c != null) {
					drawCube(c);
				}
			} finally {
				// The canvas is unlocked only when lockCanvas returned one, even if drawing
				// throws.
				if (c != null)
					holder.unlockCanvasAndPost(c);
			}
			// Several callbacks call drawFrame, and removing the pending frame first keeps at most
			// one frame queued.
			mHandler.removeCallbacks(mDrawCube);
			if (mVisible) {
				mHandler.postDelayed(mDrawCube, 10);
			}
		}
	}

	private void drawCube(final Canvas c) {
		c.save();
		drawLayers(c);
		c.translate(mCenterX, mCenterY); // set 0,0 to be the center of the
											// screen

		c.restore();

	}

	private void drawLayers(final Canvas c) {
		if (c != null) {
			// 绘制背景图片
			if (drawBackground != null) {
				drawBackground.draw(c);
			} else {
				// The background helper is recreated if it is null, so this layer is always
				// painted.
				drawBackground = new DrawBackground(this.mContext);
				drawBackground.draw(c);
			}
			// 绘制签名
			if (this.drawAutograph != null && Cache.autographBool) {
				// Positions are recomputed just before each draw.
				this.drawAutograph.updateXY();
				this.drawAutograph.draw(c);
			}
			// 绘制时间
			if (this.drawTime != null && Cache.nowTimeBool) {
				this.drawTime.updateXY();
				this.drawTime.draw(c);
			}
			// 如果点击界面 绘制gif动画
			if (this.drawGif != null && Cache.nowGifBool && Cache.clickImg) {// 如果gif
																				// 点击动画有效
				this.drawGif.draw(c, xGif, yGif);
			}
			// 绘制宠物动画
			if (this.drawPet != null && Cache.petBool) {// 如果宠物动画存在
				// The pet is drawn at the last touch-down point, or at (0, 0) before any touch.
				this.drawPet.draw(c, xGif, yGif);
			}
			// 绘制闹钟文字
			if (Cache.clockBool) {// 如果闹钟存在
				this.drawClock.draw(c);
			}
		}
	}
}
