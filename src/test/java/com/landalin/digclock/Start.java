package com.landalin.digclock;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.service.wallpaper.WallpaperService;
import android.view.View;

import com.landalin.activities.WallpaperMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, not a test: does the host's part (launches the menu, then runs the wallpaper
 * on a surface over a Bitmap) and saves what each shows to target/menu.png and
 * target/wallpaper.png. Run it with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		Activity menu = Robolectric.buildActivity(WallpaperMenuActivity.class).setup().get();
		View screen = menu.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		save(shot, "target/menu.png");

		WallpaperService.Engine engine = Robolectric.setupService(WallpaperLive.class).onCreateEngine();
		BitmapHolder holder = new BitmapHolder(320, 470);
		engine.onCreate(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 320, 470);
		engine.onVisibilityChanged(true);
		Bitmap wallpaper = holder.nextFrames(40, 5000);
		engine.onVisibilityChanged(false);
		save(wallpaper, "target/wallpaper.png");
		engine.onDestroy();
		System.out.println("Drew " + holder.frames() + " frames; saved target/menu.png and target/wallpaper.png");
	}

	private static void save(Bitmap bitmap, String path) throws Exception {
		try (FileOutputStream out = new FileOutputStream(new File(path))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
