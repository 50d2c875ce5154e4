/*
 * Shadows SurfaceView so the settings preview gets a real drawing surface. Once layout gives the
 * view a nonzero size, create makes a Bitmap of that size and tells each callback, in add order,
 * surfaceCreated and then surfaceChanged. Detaching tells them surfaceDestroyed, drops the Bitmap,
 * then runs the framework's own detach. The inner Holder shares the Bitmap with the drawing thread
 * through a volatile field, and dispatchDraw paints it into the view so a screen capture shows it.
 */
package com.norvetro.host;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Host part: on a device a SurfaceView gets a surface once it is laid out in a window, and its
 * holder calls surfaceCreated and surfaceChanged, hands out canvases on it, and calls
 * surfaceDestroyed when the view leaves the window, each time on its callbacks in the order they
 * were added, and the screen shows the surface where the view is. Robolectric does none of that.
 * Here the surface is a Bitmap of the view's size.
 */
@Implements(SurfaceView.class)
public class DeviceSurfaceView extends ShadowSurfaceView {
	@RealObject
	private SurfaceView view;

	private final Holder holder = new Holder();

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	@Implementation
	@Override
	protected void onAttachedToWindow() {
		// The surface waits for a layout, since the view's size is still zero at attach time.
		view.getViewTreeObserver().addOnGlobalLayoutListener(this::create);
	}

	@Implementation
	protected void onDetachedFromWindow() {
		// Without a surface, no callback ever got surfaceCreated, so none gets surfaceDestroyed.
		if (holder.surface != null) {
			for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
				callback.surfaceDestroyed(holder);
			}
			holder.surface = null;
		}
		// Reaches the real SurfaceView code, which this shadow would otherwise replace.
		reflector(SurfaceViewReflector.class, view).onDetachedFromWindow();
	}

	@Implementation
	protected void dispatchDraw(Canvas canvas) {
		Bitmap surface = holder.surface;
		if (surface != null) {
			canvas.drawBitmap(surface, 0, 0, null);
		}
	}

	private void create() {
		// Later layouts return early here, so the callbacks hear surfaceCreated only once per
		// surface.
		if (holder.surface != null || view.getWidth() == 0 || view.getHeight() == 0) {
			return;
		}
		holder.surface = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
			callback.surfaceChanged(holder, PixelFormat.RGBA_8888, view.getWidth(), view.getHeight());
		}
	}

	/** The surface, while the view has one. */
	public Bitmap getSurface() {
		return holder.surface;
	}

	private static class Holder extends FakeSurfaceHolder {
		/**
		 * Volatile because another thread locks canvases while the main thread creates and clears
		 * the surface.
		 */
		private volatile Bitmap surface;
		// a device calls the callbacks in the order they were added
		private final Set<SurfaceHolder.Callback> callbacks = new LinkedHashSet<>();

		@Override
		public void addCallback(SurfaceHolder.Callback callback) {
			callbacks.add(callback);
		}

		@Override
		public void removeCallback(SurfaceHolder.Callback callback) {
			callbacks.remove(callback);
		}

		@Override
		public Set<SurfaceHolder.Callback> getCallbacks() {
			return callbacks;
		}

		@Override
		public Canvas lockCanvas() {
			// Read once into a local, so a surface cleared between the null check and the Canvas
			// cannot slip through.
			Bitmap bitmap = surface;
			return bitmap == null ? null : new Canvas(bitmap);
		}
	}

	@ForType(SurfaceView.class)
	interface SurfaceViewReflector {
		@Direct
		void onDetachedFromWindow();
	}
}
