package com.landalin.bin;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Draws the scene on the holder's canvas frame after frame until stopped. While paused it waits
 * without drawing.
 */
public class AnimationThread extends Thread {
	private static final long FRAME_TIME = 1000 / 30;

	private final SurfaceHolder holder;
	private volatile Scene scene;
	private boolean running = true;
	private boolean paused = false;

	public AnimationThread(SurfaceHolder holder, Scene scene) {
		this.holder = holder;
		this.scene = scene;
	}

	/** The next frame draws this scene. */
	public void setScene(Scene scene) {
		this.scene = scene;
	}

	public synchronized void pauseThread() {
		paused = true;
	}

	public synchronized void resumeThread() {
		paused = false;
		notifyAll();
	}

	public synchronized void stopThread() {
		running = false;
		notifyAll();
	}

	/**
	 * Waits while paused and tells whether to draw another frame.
	 */
	private synchronized boolean keepDrawing() throws InterruptedException {
		while (running && paused)
			wait();
		return running;
	}

	@Override
	public void run() {
		try {
			while (keepDrawing()) {
				long start = System.currentTimeMillis();
				// No canvas while there is no surface: the frame is skipped.
				Canvas canvas = holder.lockCanvas();
				if (canvas != null) {
					try {
						scene.update();
						scene.draw(canvas);
					} finally {
						holder.unlockCanvasAndPost(canvas);
					}
				}
				long rest = FRAME_TIME - (System.currentTimeMillis() - start);
				if (rest > 0)
					sleep(rest);
			}
		} catch (InterruptedException e) {
			// interrupted: the thread ends
		}
	}
}
