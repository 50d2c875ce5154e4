/*
 * A SurfaceView that draws a layered scene from several draw helpers on its own thread and moves
 * some of them with touch input. The constructor loads data through InitData.init, builds the
 * helpers and registers itself for surface callbacks. surfaceCreated starts a DrawThread that
 * repeatedly locks the canvas and calls drawLayers, which picks layers by Cache flags. onTouch,
 * called by whatever owns the view, updates helper positions and the xGif/yGif point read by the
 * draw thread. surfaceDestroyed stops and joins the thread, then releases and nulls the helpers,
 * so restart must run before drawing or touch handling resumes.
 */
package com.norvetro.view;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.norvetro.data.Cache;
import com.norvetro.data.InitData;
import com.norvetro.draw.DrawAutograph;
import com.norvetro.draw.DrawBackground;
import com.norvetro.draw.DrawClock;
import com.norvetro.draw.DrawGif;
import com.norvetro.draw.DrawPet;
import com.norvetro.draw.DrawTime;

/**
 * 显示绘制组件
 *
 */
public class ViewSurface extends SurfaceView implements SurfaceHolder.Callback {

    //成员变量-------------------------------------------------------------
    private int xGif;

    /**
     * Last touch-down point, written in onTouch and read by the draw thread for the animation and
     * pet layers.
     */
    private int yGif;
    private SurfaceHolder holder;
    private Context mContext;

    //绘制线程
    private DrawThread drawThread;

    //签名绘制
    private DrawAutograph drawAutograph;

    //时间绘制
    private DrawTime drawTime;

    //动画绘制
    private DrawGif drawGif;

    //背景绘制
    private DrawBackground drawBackground;

    // 宠物绘制
    private DrawPet drawPet;

    //桌面时钟
    private DrawClock drawClock;

    //构造方法--------------------------------------------------------------

    public ViewSurface(Context context) {
        super(context);
        mContext = context;
        // Data is initialised before any helper is built, and only here; restart does not repeat
        // it.
        InitData.init(mContext);
        drawTime = new DrawTime(context);
        drawAutograph = new DrawAutograph(context);
        drawBackground = new DrawBackground(context);
        drawGif = new DrawGif(context);
        drawPet = new DrawPet(mContext);
        drawClock = new DrawClock(mContext);
        // Registering the callback is what makes surfaceCreated start the draw thread once the
        // surface exists.
        holder = this.getHolder();
        holder.addCallback(this);

    }


    //public成员方法---------------------------------------------------------
    //触控
    public void onTouch(MotionEvent event) {

        // Coordinates are truncated to whole pixels.
        int eventX = (int) event.getX();
        int eventY = (int) event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                System.out.println("按下鼠标x:" + event.getX() + " y:" + event.getY());
                xGif = eventX;
                yGif = eventY;
                //停留显示
                Cache.nowGifBool = true;
                drawAutograph.mouseDown(eventX, eventY);
                drawTime.mouseDown(eventX, eventY);
                drawClock.mouseDown(eventX, eventY);
                // A touch-down also sets the animation flag and starts the animation at the touch
                // point; whether it is drawn also depends on Cache.clickImg.
                drawGif.start();
                break;
            case MotionEvent.ACTION_MOVE:
                // Each helper gets the raw finger position; what a drag does with it is decided
                // inside the helper between its mouseDown and mouseUp calls.
                drawAutograph.setX(eventX);
                drawAutograph.setY(eventY);
                drawTime.setX(eventX);
                drawTime.setY(eventY);
                drawClock.setX(eventX);
                drawClock.setY(eventY);
                break;
            case MotionEvent.ACTION_UP:
                //停留关闭取保存位置
                drawAutograph.mouseUp();
                drawTime.mouseUp();
                drawClock.mouseUp();
                drawPet.updateAdmin();
                break;

        }

    }


    //重启绘制类
    public void restart() {
        // Rebuilds every helper that surfaceDestroyed released and nulled; onTouch and drawLayers
        // use them without null checks.
        drawTime = new DrawTime(mContext);
        drawAutograph = new DrawAutograph(mContext);
        drawBackground = new DrawBackground(mContext);
        drawGif = new DrawGif(mContext);
        drawPet = new DrawPet(mContext);
        drawClock = new DrawClock(mContext);
        holder = this.getHolder();
        holder.addCallback(this);
    }

    //实现SurfaceView必须初始化方法------------------------------------------------
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    /**
     * 当创建SurfaceView时调用本方法。在这我们让它执行一个线程
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        drawThread = new DrawThread(holder);
        drawThread.isRun = true;
        drawThread.start();
    }

    // 销毁视图时调用
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The thread is told to stop and is waited for, so no frame is in progress when the
        // helpers are released and nulled.
        if (drawThread != null) {
            // isRun is volatile, so the loop sees false at its next check; interrupt wakes the
            // thread if it is blocked, and join waits for the current frame to finish.
            drawThread.isRun = false;
            drawThread.interrupt();
            try {
                drawThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // These three helpers get onDestroy before being nulled; the time, autograph and clock
        // helpers are only dropped.
        drawBackground.onDestroy();
        drawGif.onDestroy();
        drawPet.onDestroy();
        System.out.println("viewSurface画的内容注销");
        drawTime = null;
        drawAutograph = null;
        drawBackground = null;
        drawGif = null;
        drawPet = null;
        drawClock = null;
    }

    //内部类，执行添加画板的线程任务-----------------------------------------------------
    class DrawThread extends Thread {
        private SurfaceHolder holder;
        //线程运行标记
        public volatile boolean isRun;

        public DrawThread(SurfaceHolder holder) {
            this.holder = holder;
            isRun = false;// 由surfaceCreated设为true
        }

        /**
         * 循环绘制，直到isRun为false
         */
        @Override
        public void run() {
            // Frames run back to back with no pause; an exception in one frame is printed and the
            // loop goes on, and the canvas is posted only if lockCanvas returned one.
            while (isRun) {// 当线程的运行状态为true时就不停的画板
                Canvas canvas = null;
                try {
                    synchronized (holder) {
                        canvas = holder.lockCanvas();// 得到画布对象，锁定画布
                        drawLayers(canvas);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (canvas != null) {
                        holder.unlockCanvasAndPost(canvas);// 释放画布对象
                    }
                }
            }
        }
    }


    private void drawLayers(final Canvas canvas) {

        // The background is drawn first and each later layer paints over it, so the order of these
        // calls is the stacking order, with the clock on top.
        drawBackground.draw(canvas);
        //签名
        if (Cache.autographBool) {
            drawAutograph.draw(canvas);
        }
        //实时时间绘制
        if (Cache.nowTimeBool) {
            drawTime.draw(canvas);
        }
        //动画绘制
        if (Cache.nowGifBool && Cache.clickImg) {
            drawGif.draw(canvas, xGif, yGif);
        }

        //宠物绘制
        if (Cache.petBool) {
            drawPet.draw(canvas, xGif, yGif);
        }

        if (Cache.clockBool) {
            drawClock.draw(canvas);
        }
    }

}
