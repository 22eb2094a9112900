/*
 * Abstract base for shapes drawn on a Canvas: it holds a center, a speed, a size and a filled,
 * anti-aliased Paint, and subclasses supply Draw and Expanse. Move and setXY shift the center, and
 * maxSize and maxAlpha start equal to the given size and alpha.
 */
package com.landalin.objects;

import android.graphics.Canvas;
import android.graphics.Paint;

abstract public class Shape 
{
	
	/**
	 * Values for the shape field, which only the second constructor sets.
	 */
	public static final int SQUARE = 0;
	public static final int CIRCLE = 1;

	public Paint paint;

	public float center_x, center_y;
	
	public float speed;

	float size;
	
	float maxSize;

	int strokeWidth;
	int blur;
	int color;
	int alpha, maxAlpha;
	
	int shape;
	
	/**
	 * shape stays at its default 0, the value of SQUARE.
	 */
	public Shape(float _x, float _y, float spd, float s, int c, int a) { // FILL
		center_x = _x;
		center_y = _y;
		
		speed = spd;
		
		maxSize = s;
		size = s;
		color = c;
		alpha = a;
		maxAlpha = alpha;
		paint = new Paint();		
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		// Comes after setColor, whose color carries its own alpha, so the passed alpha wins.
		paint.setAlpha(alpha);
	}

	public Shape(int shape,
				float _x, float _y,
				float spd,
				float s, int c, int a) { // FILL
		
		this.shape = shape;
		
		center_x = _x;
		center_y = _y;
		
		speed = spd;

		maxSize = s;
		size = s;
		color = c;
		alpha = a;
		maxAlpha = alpha;
		paint = new Paint();		
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		paint.setAlpha(alpha);
	}

	public abstract void Draw(Canvas c);
	
	public void setXY(float x, float y)
	{
		center_x = x;
		center_y = y;
	}
	
	/**
	 * Paint.setColor also takes alpha from c, replacing the alpha set earlier.
	 */
	public void setColor(int c)
	{
		color = c;
		paint.setColor(c);
	}

	public abstract void Expanse(int width, int height);

	public void Move(float dx, float dy){
		center_x += dx;
		center_y += dy;
	}
}
