/*
 * Drives the engine from WallpaperLive against a BitmapHolder surface and the wallpaper_settings
 * preferences, checking the frames it posts. setUp seeds a blue background with effects off,
 * creates the engine on the holder and makes it visible so drawing starts. tearDown destroys
 * whatever engine a test left. Each test then changes preferences, surface size, visibility or
 * touches and reads back frames, frame counts, started activities or live threads.
 */
package com.landalin.digclock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.landalin.bin.AnimationThread;
import com.landalin.clocklib.WallpaperSettings;
import com.landalin.effects.ColorPaletteActivity;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperTest {
	/**
	 * 320 x 470 puts the surface's middle row at y 235, the row the clock checks scan.
	 */
	private final BitmapHolder holder = new BitmapHolder(320, 470);
	private SharedPreferences prefs;
	private WallpaperService.Engine engine;

	@Before
	public void setUp() {
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("wallpaper_settings", Context.MODE_PRIVATE);
		// commit writes synchronously, so these values are in place before the engine is created.
		prefs.edit().putString("effects", "0").putInt("back_key", Color.BLUE).commit();
		engine = Robolectric.setupService(WallpaperLive.class).onCreateEngine();
		engine.onCreate(holder);
		engine.onVisibilityChanged(true);
	}

	@After
	public void tearDown() {
		// Tests that destroy the engine themselves set it to null, so it is not destroyed twice.
		if (engine != null)
			engine.onDestroy();
	}

	/**
	 * Scans one full pixel row and is true at the first exact ARGB match.
	 */
	private static boolean hasColor(Bitmap frame, int y, int color) {
		for (int x = 0; x < frame.getWidth(); x++)
			if (frame.getPixel(x, y) == color)
				return true;
		return false;
	}

	@Test(timeout = 20000)
	public void drawsBackgroundAndClockUntilDestroyed() throws Exception {
		Bitmap frame = holder.nextFrames(2, 5000);
		assertEquals(Color.BLUE, frame.getPixel(5, 5));
		assertTrue("the clock's white text crosses the middle", hasColor(frame, 235, Color.WHITE));

		engine.onDestroy();
		engine = null;
		// Once onDestroy returns, no AnimationThread may be left among the JVM's live threads.
		for (Thread t : Thread.getAllStackTraces().keySet())
			assertFalse(t instanceof AnimationThread);
	}

	@Test(timeout = 20000)
	public void effectsAndSettingsChangeWhatIsDrawn() throws Exception {
		// The preferences change while the engine is already running, so the next frames show that
		// it follows them.
		prefs.edit().putBoolean("show_clock_key", false).putInt("back_key", Color.GREEN).commit();
		Bitmap frame = holder.nextFrames(2, 5000);
		assertEquals(Color.GREEN, frame.getPixel(5, 5));
		assertFalse(hasColor(frame, 235, Color.WHITE));

		// each effect draws over the background in the palette's colour
		for (String effect : new String[] {"1", "2", "3"}) {
			prefs.edit().putString("effects", effect).putStringSet("string_colors",
					ColorPaletteActivity.getColorsString(new ArrayList<Integer>(Arrays.asList(Color.RED)))).commit();
			// Thirty frames give the effect time to bring its objects onto the screen before the
			// scan.
			frame = holder.nextFrames(30, 5000);
			boolean red = false;
			for (int y = 0; y < frame.getHeight(); y++)
				for (int x = 0; x < frame.getWidth(); x++)
					red |= Color.red(frame.getPixel(x, y)) > 0;
			assertTrue("effect " + effect + " draws", red);
		}
	}

	@Test(timeout = 20000)
	public void followsTheSurfaceSize() throws Exception {
		holder.nextFrames(1, 5000);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 200, 300);
		// the clock moves to the middle of the smaller surface
		Bitmap frame = Bitmap.createBitmap(holder.nextFrames(2, 5000), 0, 0, 200, 300);
		assertTrue(hasColor(frame, 150, Color.WHITE));
		assertFalse(hasColor(frame, 235, Color.WHITE));

		// a new surface after the old one is destroyed: the scene rebuilt by the next change is drawn
		engine.onSurfaceDestroyed(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 320, 470);
		prefs.edit().putInt("back_key", Color.GREEN).commit();
		// The point 300, 460 lies outside the 200 x 300 area, so green there shows the full 320 x
		// 470 surface is drawn again.
		assertEquals(Color.GREEN, holder.nextFrames(2, 5000).getPixel(300, 460));
	}

	@Test(timeout = 20000)
	public void hiddenPausesAndDestroyEndsThePausedThread() throws Exception {
		holder.nextFrames(1, 5000);
		engine.onVisibilityChanged(false);
		// The first sleep lets a frame in progress finish before the count is taken.
		Thread.sleep(100);
		int frames = holder.frames();
		Thread.sleep(300);
		assertEquals(frames, holder.frames());

		engine.onVisibilityChanged(true);
		holder.nextFrames(2, 5000);
		assertTrue(holder.frames() >= frames + 2);

		engine.onVisibilityChanged(false);
		engine.onDestroy();
		engine = null;
	}

	private void tap() {
		engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
	}

	@Test
	public void doubleTapOpensTheSettings() throws Exception {
		// the host delivers touches only to an engine that asks for them
		int windowFlags = ReflectionHelpers.getField(engine, "mWindowFlags");
		// A cleared FLAG_NOT_TOUCHABLE bit in the engine's window flags is what lets touches
		// arrive.
		assertEquals(0, windowFlags & WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

		tap();
		tap();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(WallpaperSettings.class.getName(), started.getComponent().getClassName());
		assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

		// a third tap starts a new pair; taps 300 ms apart are no double tap
		tap();
		// A 350 ms sleep keeps the gap above 300 ms even with scheduling delay.
		Thread.sleep(350);
		tap();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		// With double_tap_setup false, a quick pair of taps starts no activity.
		prefs.edit().putBoolean("double_tap_setup", false).commit();
		tap();
		tap();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
	}
}
