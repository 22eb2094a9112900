/*
 * Moves and animates a dot drawn on a Canvas as a circle or as a square. Move keeps center_x,
 * center_y and the square's rect in step. MoveUp and MoveDown wrap the dot vertically within a
 * given height. MoveAngle walks it along an angle and sends it back to its start point once it
 * passes the top. Expanse grows the dot to maxSize, fades it out, then respawns it at a random
 * spot.
 */
package com.landalin.objects;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.landalin.utilities.Mathematic;

public class Dot extends Shape {
	private float x0, y0;
	public float explodeSpeed, curExplodeRadius, maxExplodeRadius;
	public double explodeAngle, sinExplodeAngle, cosExplodeAngle;
	float radius;
	RectF rect;
	private Mathematic math;

	public Dot(float _x, float _y, float speed, float size, int color, int alpha) {
		super(_x, _y, speed, size, color, alpha);
		// The radius is half the size, and x0 and y0 keep the start point that MoveAngle returns
		// to.
		radius = (float) (size / 2.0);
		center_x = _x;
		center_y = _y;
		x0 = _x;
		y0 = _y;
		math = new Mathematic();
	}

	public Dot(int shape, float _x, float _y, float speed, float size, int color, int alpha) {
		super(shape, _x, _y, speed, size, color, alpha);
		radius = (float) (size / 2.0);
		rect = new RectF(_x - radius, _y - radius, _x + radius, _y + radius);
		center_x = _x;
		center_y = _y;
		x0 = _x;
		y0 = _y;
		math = new Mathematic();
	}

	/**
	 * Rebuilds rect as the square of side 2*radius centred on (cx, cy), so rect must already
	 * exist.
	 */
	public void updateRect(float cx, float cy) {
		rect.left = cx - radius;
		rect.top = cy - radius;
		rect.right = cx + radius;
		rect.bottom = cy + radius;
	}

	public void Destroy() {
		math = null;
	}

	@Override
	public void setColor(int newColor) {
		color = newColor;
		paint.setColor(color);
	}

	@Override
	public void Move(float dx, float dy) {
		center_x += dx;
		center_y += dy;
		updateRect(center_x, center_y);
	}

	/**
	 * Steps up by speed, and once center_y goes above the top it adds height: with height 800, a
	 * center_y of -3 becomes 797.
	 */
	public void MoveUp(int height) {
		Move(0, -speed);
		if (center_y < 0)
			Move(0, height);
	}

	/**
	 * Works like MoveUp in the other direction: past height it subtracts height, so 803 with
	 * height 800 becomes 3.
	 */
	public void MoveDown(int height) {
		Move(0, speed);
		if (center_y > height)
			Move(0, -height);
	}

	/**
	 * Subtracts speed times the sine and cosine of factor*angle, so angle 0 moves straight up by
	 * speed; once center_y drops below 0 the dot jumps back to x0, y0.
	 */
	public void MoveAngle(double angle, float factor) {
		center_x -= speed * Math.sin(factor * angle);
		center_y -= speed * Math.cos(factor * angle);
		updateRect(center_x, center_y);
		if (center_y < 0) {
			center_x = x0;
			center_y = y0;
			updateRect(center_x, center_y);
		}
	}

	@Override
	public void Expanse(int width, int height) {
		if (size >= maxSize) {
			alpha -= speed;
			if (alpha <= 0) {
				// faded out: respawn at a random position and grow again
				center_x = math.rndRange(0, width);
				center_y = math.rndRange(0, height);
				updateRect(center_x, center_y);
				alpha = maxAlpha;
				size = 0;
			}
		} else {
			size += speed;
		}
		paint.setAlpha(alpha);
		radius = (float) (size / 2.0);
		// A square is drawn from rect, so it grows with the radius.
		if (rect != null)
			updateRect(center_x, center_y);
	}

	@Override
	public void Draw(Canvas canvas) {
		if (shape == CIRCLE)
			canvas.drawCircle(center_x, center_y, radius, paint);
		else if (shape == SQUARE)
			canvas.drawRect(rect, paint);
	}
}
