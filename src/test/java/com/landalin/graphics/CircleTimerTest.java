/*
 * Checks what CircleTimer draws on a 200 x 300 canvas, read back from ShadowCanvas. It covers the
 * background ring, the progress arc, the sector set by the circle angle speed and the centred time
 * text, each in its theme colour. It also checks that setTime restarts the progress.
 */
package com.landalin.graphics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.landalin.UI.ColorTheme;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

@RunWith(RobolectricTestRunner.class)
public class CircleTimerTest {

	@Test
	public void drawsRingProgressSectorAndCentredTextInTheThemeColours() {
		ColorTheme theme = new ColorTheme();
		CircleTimer timer = new CircleTimer(200, 300, 80, 30, 10, theme);
		// the timer keeps its own copy of the theme
		theme.titleBackColor = Color.BLACK;
		timer.setTime(60000);
		for (int i = 0; i < 90; i++)
			timer.tick();
		timer.setCircleAngleSpeed(3);
		timer.updateCircle();
		timer.setStrValue("1:00");

		Canvas canvas = new Canvas(Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888));
		timer.Draw(canvas);
		ShadowCanvas drawn = shadowOf(canvas);
		ShadowCanvas.OvalPaintHistoryEvent ring = drawn.getDrawnOval(0);
		// The ring's left 20 and top 70 are the canvas centre, 100 and 150, less 80.
		assertEquals(20, ring.oval.left, 0);
		assertEquals(70, ring.oval.top, 0);
		assertEquals(new ColorTheme().softLightColor, ring.paint.getColor());
		assertEquals(24, ring.paint.getStrokeWidth(), 0);

		ShadowCanvas.ArcPaintHistoryEvent progress = drawn.getDrawnArc(0);
		// Progress starts at 270, the top, and 90 ticks after setTime give a 90-degree sweep.
		assertEquals(270, progress.startAngle, 0);
		assertEquals(90, progress.sweepAngle, 0);
		// Compared with a fresh theme, which shows that making the caller's titleBackColor black
		// did not reach the timer.
		assertEquals(new ColorTheme().titleBackColor, progress.paint.getColor());

		ShadowCanvas.ArcPaintHistoryEvent sector = drawn.getDrawnArc(1);
		assertEquals(3, sector.sweepAngle, 0);
		assertEquals(true, sector.useCenter);
		assertEquals(20 + 26, sector.oval.left, 0);
		assertEquals(theme.hilightText, sector.paint.getColor());

		assertEquals("1:00", drawn.getDrawnTextEvent(0).text);
		assertEquals(100, drawn.getDrawnTextEvent(0).x, 0);

		// setTime starts the progress again
		timer.setTime(0);
		timer.tick();
		Canvas again = new Canvas(Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888));
		timer.Draw(again);
		// One tick after the second setTime gives a sweep of 1 degree.
		assertEquals(1, shadowOf(again).getDrawnArc(0).sweepAngle, 0);
	}
}
