package com.landalin.objects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.landalin.utilities.Mathematic;
import com.landalin.utilities.Time;

/**
 * The current time drawn in a typeface, size and colour, centred at a place relative to the
 * screen. Like Flower it can be moved and scaled while its bounds are outlined.
 */
public class Clock {
	float size;
	boolean isTime12;
	boolean setPosAndSize = false;
	float X, Y, center_x, center_y;
	int scrWidth, scrHeight;
	Paint paint, rPaint;
	PointF relCenter;
	Mathematic math = new Mathematic();
	Rect clockRect = new Rect();

	public Clock(Typeface font, float s, int color) {
		size = s;
		paint = new Paint();
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setTypeface(font);
		paint.setColor(color);
		paint.setTextSize(size);
		rPaint = new Paint();
		rPaint.setDither(true);
		rPaint.setAntiAlias(true);
		rPaint.setColor(0xFFFF00FF);
		rPaint.setStyle(Paint.Style.STROKE);
		rPaint.setStrokeWidth(3.0f);
		relCenter = new PointF(0, 0);
	}

	public void setTime12Format(boolean isTime12) {
		this.isTime12 = isTime12;
	}

	public void Destroy() {
		paint = null;
		rPaint = null;
		relCenter = null;
	}

	public void setPosAndSize() {
		setPosAndSize = true;
	}

	public float getSize() {
		return size;
	}

	/**
	 * Multiplies the current size, as the pinch detector gives its factor step by step.
	 */
	public void setScaleFactor(float scaleFactor) {
		size *= scaleFactor;
		paint.setTextSize(size);
	}

	public PointF getRelCenter() {
		return relCenter;
	}

	public void setDimens(PointF center, Point scrSize) {
		scrWidth = scrSize.x;
		scrHeight = scrSize.y;
		relCenter.x = center.x;
		relCenter.y = center.y;
		center_x = relCenter.x * scrWidth;
		center_y = relCenter.y * scrHeight;
	}

	public void Move(float dx, float dy) {
		center_x += dx;
		center_y += dy;
		relCenter.x = center_x / scrWidth;
		relCenter.y = center_y / scrHeight;
	}

	public boolean inSide(float x, float y) {
		measure();
		return math.inRect(clockRect, x, y);
	}

	/**
	 * Sets the text's bounds and its origin X, Y so that it is centred on the clock's centre.
	 */
	private String measure() {
		String time = isTime12 ? Time.getTime12(System.currentTimeMillis()) : Time.getCurrentTime();
		paint.getTextBounds(time, 0, time.length(), clockRect);
		X = center_x - clockRect.exactCenterX();
		Y = center_y - clockRect.exactCenterY();
		clockRect.offset((int) X, (int) Y);
		return time;
	}

	public void Draw(Canvas canvas) {
		canvas.drawText(measure(), X, Y, paint);
		// outline the bounds while position and size are being adjusted
		if (setPosAndSize)
			canvas.drawRect(clockRect, rPaint);
	}
}
