/*
 * Tests the effect classes built on MovingObjects. Each is seeded from an EffectParametrs for a
 * 200 x 400 screen and a palette. Its objects are checked for start place, speed and step. Its
 * drawing is read from pixels in native graphics mode or from the ShadowCanvas record of draw
 * calls. Other tests build objects from a bitmap or from a TypedArray of drawables, and check how
 * EffectParametrs copies, reads and overwrites its values.
 */
package com.landalin.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.landalin.objects.MovingObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {

	private static EffectParametrs parametrs(Integer... colors) {
		// 200 x 400, white, size 10, speed 4, density 4, alpha 255
		EffectParametrs p = new EffectParametrs(200, 400, Color.WHITE, 10, 4, 4, 255);
		p.setColors(new ArrayList<Integer>(Arrays.asList(colors)));
		return p;
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void trailsAndPixelsFallInThePalettesColours() {
		int[] palette = {Color.RED, Color.BLUE};
		for (MovingObjects effect : new MovingObjects[] {new Trails(0, 4), new FallingPixels(0, 4)}) {
			effect.initObjects(parametrs(Color.RED, Color.BLUE));
			for (MovingObject object : effect.obj) {
				// they start above the screen at a speed within the bounds
				assertTrue(object.Y <= -10 && object.Y >= -400);
				assertTrue(object.speed >= 1 && object.speed <= 4);
				float y = object.Y;
				object.update();
				// One update moves an object down by its own speed.
				assertEquals(y + object.speed, object.Y, 1e-4);
			}
			Bitmap bitmap = Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888);
			for (int i = 0; i < 4; i++)
				effect.obj[i].setXY(20 + 40 * i, 200);
			effect.draw(new Canvas(bitmap));
			for (int i = 0; i < 4; i++)
				assertEquals(palette[i % 2] & 0xFFFFFF, bitmap.getPixel(20 + 40 * i, 200) & 0xFFFFFF);
		}
	}

	@Test
	public void fallingDigitsCycleDigitsAndColours() {
		FallingDigits digits = new FallingDigits(12);
		digits.initObjects(parametrs(Color.RED, Color.GREEN, Color.BLUE));
		Canvas canvas = new Canvas(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888));
		digits.update();
		digits.draw(canvas);
		ShadowCanvas drawn = shadowOf(canvas);
		int[] palette = {Color.RED, Color.GREEN, Color.BLUE};
		for (int i = 0; i < 12; i++) {
			// Twelve digits run 0..9 and then 0 and 1, while the three colours repeat every third
			// digit, so digit 11 is drawn as 1 in blue.
			assertEquals(Integer.toString(i % 10), drawn.getDrawnTextEvent(i).text);
			assertEquals(palette[i % 3] & 0xFFFFFF, drawn.getDrawnTextEvent(i).paint.getColor() & 0xFFFFFF);
		}
	}

	/**
	 * The ShadowCanvas description lists each bitmap drawn with its source and scaled sizes, which
	 * the callers count by pattern.
	 */
	private static String bitmapsDrawn(MovingObjects effect) {
		Canvas canvas = new Canvas(Bitmap.createBitmap(200, 400, Bitmap.Config.ARGB_8888));
		effect.update();
		effect.animate(canvas);
		return shadowOf(canvas).getDescription();
	}

	@Test
	public void movingObjectsFromABitmapOrATypedArray() {
		MovingObjects fromBitmap = new MovingObjects();
		fromBitmap.setScreenSize(200, 400);
		// Four objects come from one 40 x 40 bitmap, and each must be scaled to a size from 10 to
		// 20.
		fromBitmap.initObjects(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), 10, 20, 4, 1);
		Matcher sizes = Pattern.compile("scaled to (\\d+) x").matcher(bitmapsDrawn(fromBitmap));
		int count = 0;
		while (sizes.find()) {
			int size = Integer.parseInt(sizes.group(1));
			assertTrue(size >= 10 && size <= 20);
			count++;
		}
		assertEquals(4, count);

		final Drawable[] drawables = {
				new BitmapDrawable(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888)),
				new BitmapDrawable(Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888))};
		// A TypedArray subclass hands back the two drawables directly, without resources.
		TypedArray array = new TypedArray(RuntimeEnvironment.getApplication().getResources()) {
			@Override public int length() { return drawables.length; }
			@Override public Drawable getDrawable(int index) { return drawables[index]; }
		};
		MovingObjects fromArray = new MovingObjects();
		fromArray.setScreenSize(200, 400);
		fromArray.initObjects(array, 10, 10, 5, 0);
		String drawn = bitmapsDrawn(fromArray);
		// Five objects share the two drawables: three use the 20 x 20 one and two the 30 x 30.
		assertEquals(3, drawn.split("Bitmap \\(20 x 20\\)").length - 1);
		assertEquals(2, drawn.split("Bitmap \\(30 x 30\\)").length - 1);

		// stepped, they fall from above onto the screen: from -400..-5 at 5 a step
		fromArray.setSpeed(5, 5);
		// Eighty steps of 5 move each object 400 pixels down, enough to bring any start in that
		// range onto the screen.
		for (int i = 0; i < 80; i++)
			fromArray.update();
		for (MovingObject object : fromArray.obj)
			assertTrue(object.X >= 10 && object.X <= 200 && object.Y > 0 && object.Y <= 400);
	}

	@Test
	public void parametrsCopyAndUnknownKeys() {
		EffectParametrs p = parametrs(Color.RED);
		p.Set(EffectParametrs.DIRECTION, 2);
		// Key 8 is unknown: Set ignores it and Get returns -1.
		p.Set(8, 99);
		assertEquals(-1, p.Get(8));
		assertEquals(10, p.Get(EffectParametrs.SIZE));

		EffectParametrs copy = new EffectParametrs(p);
		// Both the copy constructor and Get() give snapshots. Later changes to p's speed or to its
		// palette list do not reach them, and each holds its own list.
		EffectParametrs got = p.Get();
		p.Set(EffectParametrs.SPEED, 30);
		p.getColors().add(Color.BLUE);
		for (EffectParametrs c : new EffectParametrs[] {copy, got}) {
			assertEquals(4, c.Get(EffectParametrs.SPEED));
			assertEquals(2, c.Get(EffectParametrs.DIRECTION));
			assertEquals(Arrays.asList(Color.RED), c.getColors());
			assertNotSame(p.getColors(), c.getColors());
		}

		// no palette given keeps the one there; the seven-value Set leaves it too
		copy.setColors(null);
		copy.Set(new EffectParametrs());
		copy.Set(1, 2, 3, 4, 5, 6, 7);
		assertEquals(Arrays.asList(Color.RED), copy.getColors());
		// ALPHA takes the last of the seven values.
		assertEquals(7, copy.Get(EffectParametrs.ALPHA));
	}
}
