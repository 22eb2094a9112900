/*
 * Tests the drawable objects one at a time on a 200 x 400 screen. It covers MovingObject movement
 * in four directions and its respawn past an edge, and tails drawn behind a head. It also covers
 * Dot wrapping, growth and fading, Flower placement and scaling, Ray sway and fade with LightRays
 * drawing, and Clock text in 24- or 12-hour form. Results are read from fields, from pixels in
 * native graphics mode, or from the ShadowCanvas record of draw calls.
 */
package com.landalin.objects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.landalin.collections.LightRays;
import com.landalin.utilities.Time;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class ObjectsTest {
	private final Bitmap image = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);

	private static Canvas canvas() {
		return new Canvas(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888));
	}

	/**
	 * On failure, the message gives the value and the range.
	 */
	private static void in(float value, float min, float max) {
		assertTrue(value + " in " + min + ".." + max, value >= min && value <= max);
	}

	@Test
	public void movingObjectsMoveFourWaysAndRespawnPastTheEdge() {
		MovingObject square = new MovingObject(MovingObject.SQUARE, 50, 100, 10, 5f, Color.RED, 255);
		square.setScreenSize(200, 400);
		square.setDirection(MovingObject.DOWN);
		square.setDirectRotate(1);
		square.update();
		// Speed 5 moves the square from 100 down to 105, and its rect follows the centre. One
		// rotation step gives an angle of 2.5.
		assertEquals(105, square.Y, 0);
		assertEquals(105, square.rect.centerY(), 0);
		assertEquals(2.5f, square.rotateAngle, 0);
		Canvas canvas = canvas();
		new MovingObject(7, 30, 40, Typeface.DEFAULT, 20, 4f, Color.GREEN, 255).draw(canvas);
		assertEquals("7", shadowOf(canvas).getDrawnTextEvent(0).text);
		// with no shape, image or digit nothing is drawn
		new MovingObject(50, 100, 10, 5f).draw(canvas);

		// From 1199, one step passes the bottom of the 400 screen. The square respawns between
		// -400 and -200, with its centre set to the new Y and its rotation reset to 0.
		square.setXY(50, 1199);
		square.update();
		in(square.Y, -400, -200);
		assertEquals(square.Y, square.center_y, 0);
		assertEquals(0, square.rotateAngle, 0);

		int[] directions = {MovingObject.UP, MovingObject.LEFT, MovingObject.RIGHT};
		float[][] starts = {{50, 5}, {195, 50}, {5, 50}};
		for (int i = 0; i < 3; i++) {
			MovingObject picture = new MovingObject(image, starts[i][0], starts[i][1], 10, 10f);
			picture.setScreenSize(200, 400);
			picture.setDirection(directions[i]);
			// the new place is random, and each must be off screen
			for (int k = 0; k < 30; k++) {
				// Each start is reset before every step, so each of the 30 tries checks one
				// respawn landing in its off-screen range.
				picture.setXY(starts[i][0], starts[i][1]);
				picture.update();
				if (i == 0) in(picture.Y, 400, 800);
				if (i == 1) in(picture.X, -200, -10);
				if (i == 2) in(picture.X, 200, 400);
			}
		}
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void shapesDrawScaledAndTailsDrawAbove() {
		Bitmap bitmap = Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888);
		MovingObject tailed = new MovingObject(MovingObject.SQUARE, 50, 100, 5, 20, 2f, Color.RED, 200);
		tailed.setColor(Color.BLUE);
		tailed.draw(new Canvas(bitmap));
		// head 90..110, then segments half a head apart: 60..80, 30..50
		assertEquals(Color.BLUE, bitmap.getPixel(50, 100));
		// Tail segments are checked by RGB alone or only as non-empty, since they need not be
		// fully opaque.
		assertEquals(Color.BLUE & 0xFFFFFF, bitmap.getPixel(50, 70) & 0xFFFFFF);
		assertEquals(0, bitmap.getPixel(50, 85));
		assertTrue(bitmap.getPixel(50, 40) != 0);
		assertEquals(0, bitmap.getPixel(50, 55));
		new MovingObject(MovingObject.SQUARE, 150, 300, 10, 2f, Color.GREEN, 255).scaleRotateAndDraw(new Canvas(bitmap));
		assertEquals(Color.GREEN, bitmap.getPixel(150, 300));

		// a tail of its own, upward: segments 70..90, 40..60, 10..30 above a head at 100..120
		Tail up = new Tail(new RectF(40, 100, 60, 120), 3, Color.RED, 200, 0);
		assertEquals(new RectF(40, 70, 60, 90), up.tail[0]);
		assertEquals(new RectF(40, 10, 60, 30), up.tail[2]);
		up.draw(new Canvas(bitmap));

		// a Trail's tail follows it down: head 110..130, segments 80..100, 50..70
		bitmap.eraseColor(0);
		Trail trail = new Trail(MovingObject.CIRCLE, 50, 100, 5, 20, 2f, Color.RED, 255);
		trail.setScreenSize(200, 400);
		// Ten updates at speed 2 move the trail from 100 to 120, and its tail moves with it.
		for (int i = 0; i < 10; i++)
			trail.update();
		trail.draw(new Canvas(bitmap));
		assertEquals(Color.RED, bitmap.getPixel(50, 120));
		assertTrue(bitmap.getPixel(50, 90) != 0);
		assertEquals(0, bitmap.getPixel(50, 75));
	}

	@Test
	public void dotsWrapGrowFadeAndRespawn() {
		Dot dot = new Dot(Shape.SQUARE, 50, 4, 3f, 10f, Color.WHITE, 6);
		// Moving up from near the top wraps the centre to 398, and moving down from there wraps it
		// back to 1. The rect top of -4 shows the rect is rebuilt around the new centre.
		dot.MoveUp(400);
		assertEquals(1, dot.center_y, 0);
		dot.MoveUp(400);
		assertEquals(398, dot.center_y, 0);
		dot.MoveDown(400);
		assertEquals(1, dot.center_y, 0);
		assertEquals(-4, dot.rect.top, 0);

		// MoveAngle with these arguments moves the centre from 1 to 4.
		dot.MoveAngle(0, 1);
		assertEquals(4, dot.center_y, 0);

		// full size: it fades by its speed, then respawns with no size and grows again
		dot.Expanse(200, 400);
		// At full size, alpha drops from 6 to 3. The next step respawns the dot with alpha 6 and
		// size 0, and the step after grows it by 3.
		assertEquals(3, dot.alpha);
		dot.Expanse(200, 400);
		assertEquals(6, dot.alpha);
		assertEquals(0, dot.size, 0);
		dot.Expanse(200, 400);
		assertEquals(3, dot.size, 0);

		// a square is drawn from its rect, which grows with it
		assertEquals(3, dot.rect.width(), 0);

		Canvas canvas = canvas();
		new Dot(Shape.CIRCLE, 50, 60, 1f, 10f, Color.WHITE, 255).Draw(canvas);
		assertEquals(5, shadowOf(canvas).getDrawnCircle(0).radius, 0);
	}

	@Test
	public void flowerMovesAndScales() {
		Flower flower = new Flower(image, 200, 400, 20, 1f, 1);
		// A relative centre of 0.5, 0.5 on a 200 x 400 screen places the flower at 100, 200. So
		// 105, 205 is inside it and 150, 205 is not.
		flower.setDimens(new PointF(0.5f, 0.5f), new Point(200, 400));
		assertTrue(flower.inSide(105, 205));
		assertFalse(flower.inSide(150, 205));
		// A move of 20, 40 pixels is 0.1 of each screen side, so the relative centre becomes 0.6,
		// 0.6.
		flower.Move(20, 40);
		assertEquals(0.6f, flower.getRelCenter().x, 1e-6);
		assertEquals(0.6f, flower.getRelCenter().y, 1e-6);
		flower.setOriginSize(20);
		flower.setScaleFactor(3);
		// Origin size 20 times scale 3 gives 60. Centred on 120, 240, the flower reaches x 150, so
		// 148 is inside.
		assertEquals(60, flower.getSize(), 0);
		assertTrue(flower.inSide(148, 240));
		// the bitmap keeps its 20 pixels, so it is placed by them, centred on 120, 240
		flower.setPosition(new PointF(0.6f, 0.6f));

		flower.setPosAndSize();
		Canvas canvas = canvas();
		flower.Scale(canvas);
		// The rect is drawn at the scaled size, so its left is 120 - 30 = 90, while the 20-pixel
		// bitmap is drawn at 110, 230.
		assertEquals(90, shadowOf(canvas).getDrawnRect(0).rect.left, 0);
		assertTrue(shadowOf(canvas).getDescription().contains("at (110,230)"));
	}

	@Test
	public void raysSwayAndTurnTheirFade() {
		Ray ray = new Ray(image, 10, 20, 5, 30, 50, 200, 30f, 20, 7f, 0f);
		ray.setAlpha(190);
		ray.alphaSpeed = 30;
		// From 190 the alpha rises by 30 to 220, then turns and falls back to 190. Two half steps
		// after that end at 191.
		ray.animAlpha();
		assertEquals(220, ray.alpha, 0);
		ray.animAlpha();
		assertEquals(190, ray.alpha, 0);
		ray.alphaSpeed = 0.5f;
		ray.animAlpha();
		ray.animAlpha();
		assertEquals(191, ray.alpha, 0);

		ray.t = 83;
		// At t 83 the ray is at X 30. A step from t 357 wraps t to 0, which puts X back at 10, and
		// a step of 0.5 from there gives t 0.5.
		ray.moveX();
		assertEquals(30, ray.X, 1e-4);
		ray.t = 357;
		ray.moveX();
		assertEquals(0, ray.t, 0);
		assertEquals(10, ray.X, 1e-4);
		ray.setSpeed(0.5f);
		ray.moveX();
		assertEquals(0.5f, ray.t, 0);
		ray.setSpeed(7f);

		LightRays rays = new LightRays(2);
		rays.Set(ray, 0);
		rays.Set(ray, 1);
		Canvas canvas = canvas();
		// animAlpha and Rotate together record four draws of the image scaled to 5 x 30 for the
		// two slots.
		rays.animAlpha(canvas);
		rays.Rotate(canvas, 100, 100, 45);
		String drawn = shadowOf(canvas).getDescription();
		assertEquals(4, drawn.split("scaled to 5 x 30").length - 1);
		assertTrue(drawn.contains("at (12,20)"));
		rays.Destroy();
		// Destroy recycles the bitmap the rays hold.
		assertTrue(image.isRecycled() || ray.rayImg.isRecycled());
	}

	@Test
	public void clockShowsTheTimeIn24Or12HourFormat() {
		Clock clock = new Clock(Typeface.DEFAULT, 40, Color.WHITE);
		clock.setDimens(new PointF(0.5f, 0.25f), new Point(200, 400));
		Canvas canvas = canvas();
		clock.Draw(canvas);
		clock.setTime12Format(true);
		clock.Draw(canvas);
		ShadowCanvas drawn = shadowOf(canvas);
		// The first draw is the 24-hour text from Time.getCurrentTime and the second the 12-hour
		// text from getTime12. No rect is drawn until setPosAndSize is called.
		assertEquals(Time.getCurrentTime(), drawn.getDrawnTextEvent(0).text);
		assertEquals(Time.getTime12(System.currentTimeMillis()), drawn.getDrawnTextEvent(1).text);
		assertEquals(0, drawn.getRectPaintHistoryCount());

		clock.setPosAndSize();
		clock.Draw(canvas);
		assertEquals(1, drawn.getRectPaintHistoryCount());
	}
}
