package com.landalin.digclock;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * The host's part of a wallpaper surface: lockCanvas gives a Canvas over a Bitmap, and each frame
 * posted is kept as what the screen shows.
 */
public class BitmapHolder implements SurfaceHolder {
	private final Bitmap canvasBitmap;
	private Bitmap shown;
	private int frames;

	public BitmapHolder(int width, int height) {
		canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
	}

	/** Waits for more frames to be posted, then gives the last one. */
	public synchronized Bitmap nextFrames(int count, long timeoutMillis) throws InterruptedException {
		int target = frames + count;
		long end = System.currentTimeMillis() + timeoutMillis;
		while (frames < target && System.currentTimeMillis() < end)
			wait(50);
		return shown;
	}

	public synchronized int frames() { return frames; }

	@Override public Canvas lockCanvas() { return new Canvas(canvasBitmap); }
	@Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
	@Override public synchronized void unlockCanvasAndPost(Canvas canvas) {
		shown = canvasBitmap.copy(Bitmap.Config.ARGB_8888, false);
		frames++;
		notifyAll();
	}
	@Override public Rect getSurfaceFrame() { return new Rect(0, 0, canvasBitmap.getWidth(), canvasBitmap.getHeight()); }
	@Override public Surface getSurface() { return null; }
	@Override public void addCallback(Callback callback) { }
	@Override public void removeCallback(Callback callback) { }
	@Override public boolean isCreating() { return false; }
	@Override public void setType(int type) { }
	@Override public void setFixedSize(int width, int height) { }
	@Override public void setSizeFromLayout() { }
	@Override public void setFormat(int format) { }
	@Override public void setKeepScreenOn(boolean screenOn) { }
}
