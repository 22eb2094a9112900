/*
 * Base for timer widgets: it holds the view size, a centre point, a stroke paint and a centred
 * text paint, the display string, and a time value. Subclasses implement Draw using these fields.
 */
package com.landalin.graphics;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Typeface;

import com.landalin.UI.ColorTheme;

public abstract class GraphicTimer {
	
	int width, height;
	Paint paint, txtPaint;
	PointF center;
	String strValue;
	long time;
	ColorTheme colorTheme;
	
	public GraphicTimer(int w, int h, float tSize, float thick, ColorTheme ct) {
		width = w;
		height = h;
		colorTheme = new ColorTheme(ct);
		// Integer division, so a width of 1081 puts the centre at 540.
		center = new PointF(width/2, height/2);
		initPaints(tSize, thick);
	}
	
	public void setScreenSize(int sw, int sh, float thick) {
		width = sw;
		height = sh;
		// A new PointF replaces the old centre, so any geometry derived from it must be recomputed
		// after this call; text size stays the same.
		center = new PointF(width/2, height/2);
		paint.setStrokeWidth(thick);
	}
	
	public void initPaints(float tSize, float thick) {
		paint = new Paint();
		paint.setColor(colorTheme.titleBackColor);
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.STROKE);
		
		paint.setStrokeWidth(thick);
		
		
		txtPaint = new Paint();
		txtPaint.setColor( Color.BLACK);
		txtPaint.setStyle(Paint.Style.FILL);
		txtPaint.setTextAlign(Paint.Align.CENTER);
		txtPaint.setTextSize(tSize);
	}
	
	public void setColor(int c) {
		paint.setColor(c);
	}
	
	public void setTextColor(int c) {
		txtPaint.setColor(c);
	}
	
	public void setTypeface(Typeface t) {
		txtPaint.setTypeface(t);
	}
	
	public void setStrValue(String str) {
		strValue = str;
	}
	
	public void setTime(long t) {
		time = t;
	}
	
	public long getTime()
	{
		return time;
	}
	public abstract void Draw(Canvas canvas);
}
