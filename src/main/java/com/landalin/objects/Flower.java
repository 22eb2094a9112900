/*
 * Draws a bitmap centred on a point, with rotation, scaling and an outline for adjusting its
 * bounds. Position is kept three ways, and the setters update them together: center_x and
 * center_y, the bitmap's top-left X and Y used by Draw, and relCenter as a fraction of the screen
 * size. flowerRect is a size-by-size square around the centre that inSide uses for hit testing.
 * The screen size has to be given through a constructor, setScreenSize or setDimens before
 * relative positions mean anything.
 */
package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.Log;

import com.landalin.utilities.Mathematic;

public class Flower {
	public int direction;
	public float speed, angle;
	float size, originSize;
	boolean setPosAndSize = false;
	float X, Y, center_x, center_y, alphaStep, scaleFactor;
	int alpha;
	int scrWidth, scrHeight;
	Paint paint, rPaint;
	public Bitmap flower;
	PointF relCenter;
	Mathematic math = new Mathematic();
	Rect flowerRect;

	// Constructor-1
	public Flower(Bitmap flow) {
		// Keeps the bitmap's width as size and sets no speed or screen size, so alphaStep is 0
		// here.
		flower = Bitmap.createBitmap(flow);
		size = flower.getWidth();
		alpha = 255;
		alphaStep = (int) (speed / 0.05f);
		paint = new Paint();
		paint.setAlpha(alpha);
		rPaint = new Paint();
		rPaint.setDither(true);
		rPaint.setAntiAlias(true);
		rPaint.setColor(0xFFFF00FF);
		rPaint.setStyle(Paint.Style.STROKE);
		rPaint.setAlpha(255);
		rPaint.setStrokeWidth(3.0f);
		rPaint.setTextSize(50f);
		relCenter = new PointF(0, 0);
	}

	// Constructor-2
	public Flower(Bitmap flow, int sw, int sh, float s, float spd, int dir) {
		scrWidth = sw;
		scrHeight = sh;
		size = s;
		// Scales the source to a size-by-size square; size is truncated to int, so 120.7 gives 120
		// pixels.
		flower = Bitmap.createScaledBitmap(flow, (int) size, (int) size, true);
		speed = spd;
		angle = 0;
		direction = dir;
		alpha = 255;
		// alphaStep is speed divided by 0.05, truncated: a speed of 0.12 gives 2.
		alphaStep = (int) (speed / 0.05f);
		paint = new Paint();
		paint.setAlpha(alpha);
		rPaint = new Paint();
		rPaint.setDither(true);
		rPaint.setAntiAlias(true);
		rPaint.setColor(0xFFFF00FF);
		rPaint.setStyle(Paint.Style.STROKE);
		rPaint.setAlpha(255);
		rPaint.setStrokeWidth(3.0f);
		rPaint.setTextSize(50f);
		relCenter = new PointF(0, 0);
	}

	public void updateSize() {
		// Rescales the current bitmap rather than the source, so repeated resizes start from
		// pixels that were already scaled.
		flower = Bitmap.createScaledBitmap(flower, (int) size, (int) size, true);
	}

	public float getSize() {
		return size;
	}

	/**
	 * X and Y are not recomputed, so call setXY afterwards to keep the new bitmap centred.
	 */
	public void setSize(float newSize) {
		size = newSize;
		flower = Bitmap.createScaledBitmap(flower, (int) size, (int) size, true);
	}

	public void setOriginSize(float newOriginSize) {
		originSize = newOriginSize;
	}

	/**
	 * Copies the given rect rather than keeping it, and reuses the same Rect after the first call.
	 */
	public void setFlowerRect(Rect rect) {
		if (flowerRect == null)
			flowerRect = new Rect(rect);
		else
			flowerRect.set(rect);
	}

	public void setFlowerRect(int left, int top, int right, int bottom) {
		if (flowerRect == null)
			flowerRect = new Rect(left, top, right, bottom);
		else
			flowerRect.set(left, top, right, bottom);
	}

	/**
	 * Recycles the bitmap, so nothing may draw this flower afterwards.
	 */
	public void Destroy() {
		paint = null;
		if (flower != null)
			flower.recycle();
		flower = null;
		rPaint = null;
		relCenter = null;
	}

	public void setPosAndSize() {
		setPosAndSize = true;
	}

	public PointF getCenter() {
		// Returns a new PointF, so changing it does not move the flower.
		return new PointF(center_x, center_y);
	}

	public boolean inSide(float x, float y) {
		// Needs flowerRect, which exists only after a position, a scale or a rect has been set.
		return math.inRect(flowerRect, x, y);
	}

	public Bitmap getImg() {
		return flower;
	}

	public void setScaleFactor(float newScaleFactor) {
		// size becomes originSize times the factor, for example 200 × 0.5 = 100, and flowerRect is
		// rebuilt at that size around the centre; the bitmap is not rescaled, and Scale draws it
		// scaled instead.
		scaleFactor = newScaleFactor;
		size = originSize * scaleFactor;
		setFlowerRect((int) (center_x - size / 2), (int) (center_y - size / 2), (int) (center_x + size / 2),
				(int) (center_y + size / 2));
		Log.i("Flower.originSize= ", Float.toString(originSize));
		Log.i("Flower.size= ", Float.toString(size));
		Log.i("Flower.scaleFactor= ", Float.toString(scaleFactor));
	}

	public float getScaleFactor() {
		return scaleFactor;
	}

	public void setAlpha(int newAlpha) {
		alpha = newAlpha;
		paint.setAlpha(newAlpha);
	}

	/**
	 * relX and relY are fractions of the screen: 0.5 and 0.25 on a 1080 by 1920 screen give a
	 * centre of 540, 480.
	 */
	private void setRelCenter(float relX, float relY) {
		relCenter.x = relX;
		relCenter.y = relY;
		setXY(relCenter.x * scrWidth, relCenter.y * scrHeight);
	}

	public PointF getRelCenter() {
		return relCenter;
	}

	/**
	 * Sets the screen size first because setRelCenter multiplies by it.
	 */
	public void setDimens(PointF center, Point scrSize) {
		scrWidth = scrSize.x;
		scrHeight = scrSize.y;
		setRelCenter(center.x, center.y);
	}

	public void setPosition(PointF center) {
		setRelCenter(center.x, center.y);
	}

	public void setScreenSize(Point scrSize) {
		scrWidth = scrSize.x;
		scrHeight = scrSize.y;
	}

	public void setXY(float x, float y) {
		center_x = x;
		center_y = y;
		// X and Y are the bitmap's top-left corner, which Draw uses; the bitmap keeps its own size
		// after setScaleFactor, so it is centred by its own width and height.
		X = x - flower.getWidth() / 2f;
		Y = y - flower.getHeight() / 2f;
		setFlowerRect((int) (center_x - size / 2), (int) (center_y - size / 2), (int) (center_x + size / 2),
				(int) (center_y + size / 2));
	}

	/**
	 * Shifts both the top-left and the centre, then derives relCenter back from the centre, which
	 * needs a non-zero screen size.
	 */
	public void Move(float dx, float dy) {
		X = X + dx;
		Y = Y + dy;
		center_x += dx;
		center_y += dy;
		relCenter.x = center_x / scrWidth;
		relCenter.y = center_y / scrHeight;
		setFlowerRect((int) (center_x - size / 2), (int) (center_y - size / 2), (int) (center_x + size / 2),
				(int) (center_y + size / 2));
	}

	public void Draw(Canvas canvas) {
		canvas.drawBitmap(flower, X, Y, paint);
	}

	/**
	 * Scales and rotates about the centre, with direction multiplying the rotation; save and
	 * restore keep the transform from reaching later drawing.
	 */
	public void ScaleRotate(Canvas canvas, float scale, float rotation) {
		canvas.save();
		canvas.scale(scale, scale, center_x, center_y);
		canvas.rotate(direction * rotation, center_x, center_y);
		Draw(canvas);
		canvas.restore();
	}

	/**
	 * angle grows by speed on each call, so calling this every frame spins the flower; direction
	 * multiplies the angle and sets which way it turns.
	 */
	public void Rotate(Canvas canvas) {
		canvas.save();
		angle += speed;
		canvas.rotate(direction * angle, center_x, center_y);
		Draw(canvas);
		canvas.restore();
	}

	public void Scale(Canvas canvas) {
		// scaleFactor is 0 until setScaleFactor sets it, so before then the flower is drawn at
		// zero size.
		canvas.save();
		canvas.scale(scaleFactor, scaleFactor, center_x, center_y);
		Draw(canvas);
		canvas.restore();
		// outline the bounds while position and size are being adjusted
		if (setPosAndSize)
			canvas.drawRect(flowerRect, rPaint);
	}
}
