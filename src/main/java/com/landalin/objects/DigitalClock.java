/*
 * Declares a paint, a position and integer size, alpha, color and blur fields for a clock drawn on
 * an Android Canvas.
 */
package com.landalin.objects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

public class DigitalClock {
	Paint cPaint;
	float x, y;
	int size, alpha, color, blur;

	public DigitalClock(Context context, float _x, float _y, int size, int color, int alpha, int blur) {
	}

	public void Draw(Canvas canvas) {
	}
}
