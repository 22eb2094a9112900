/*
 * Draws a circular timer: a background ring, a progress arc swept clockwise from the top by angle
 * degrees, a filled wedge inside the ring, and the value text centred in the circle. tick() adds
 * angleSpeed to angle on each call. setTime resets angle to 0 and angleSpeed to 1, and
 * updateCircle advances the wedge by circleAngleSpeed. setCircleRect rebuilds both rectangles
 * whenever the radius, centre or stroke width changes.
 */
package com.landalin.graphics;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.landalin.UI.ColorTheme;

public class CircleTimer extends GraphicTimer {
	RectF oval;
	RectF circle;
	float angle, angleSpeed;
	float circleAngle, circleAngleSpeed;
	Paint circlePaint, ovalPaint;
	String curTime;
	float radPoints, yTextOffset;
	int thick;
	
	public CircleTimer(int w, int h, int rad, float tSize, int thick, ColorTheme ct) {
		super(w, h, tSize, thick, ct);
		this.thick = thick;
		paint.setStrokeWidth(thick);
		setCircleRect(rad);
	
		angle = 0;
		
		ovalPaint = new Paint();
		ovalPaint.setColor(colorTheme.softLightColor);
		ovalPaint.setStyle(Paint.Style.STROKE);
		// The background ring is 14 px wider than the progress stroke, so it shows on both sides
		// of the arc.
		ovalPaint.setStrokeWidth(paint.getStrokeWidth() + 14);
		
		circlePaint = new Paint();
		circlePaint.setColor(colorTheme.hilightText);
		circlePaint.setStyle(Paint.Style.FILL);
	}
	
	private void setCircleRect(int rad) {
		oval = new RectF();
		oval.left = center.x - rad;
		oval.top = center.y - rad;
		oval.right   = center.x + rad;
		oval.bottom   = center.y + rad;
		
		// The inset is the stroke width plus 16. With rad 100 and a stroke of 10, c is 26, so the
		// wedge's rectangle spans 74 px on each side of the centre.
		float c = paint.getStrokeWidth() + 16;
		radPoints = rad - 0.75f * c;
		
		circle = new RectF();
		circle.left = center.x - rad + c;
		circle.top = center.y - rad + c;
		circle.right   = center.x + rad - c;
		circle.bottom   = center.y + rad - c;
	}
	
	public void setScreenSize(int sw, int sh, int rad, int thick) {
		// The base call replaces center, so the rectangles must be rebuilt afterwards.
		super.setScreenSize(sw, sh, thick);
		this.thick = thick;
		paint.setStrokeWidth(thick);
		
		setCircleRect(rad);
	}
	
	public void setCenterX(float x, int r) {
		center.x = x;
		setCircleRect(r);
	}
	
	public float getCenterX() {
		return center.x;
	}
	
	public float getCenterY() {
		return center.y;
	}
	
	public void setCircleAngleSpeed(float s) { circleAngleSpeed = s; }
	public void setCircleColor(int c) { circlePaint.setColor(c); }

	@Override
	public void setTime(long t)
	{
		super.setTime(t);
		angleSpeed = 1;
		angle = 0;
	}
	
	@Override
	public void setStrValue(String str) {
		super.setStrValue(str);
		Rect valBounds = new Rect();
		
		txtPaint.getTextBounds(strValue, 0, strValue.length(), valBounds);
		// drawText places the baseline at y, so shifting down by half the text height centres the
		// text vertically; "00" with a height of 40 gives an offset of 20.
		yTextOffset= (valBounds.height() / 2);
	}
	public void tick() {
		angle +=angleSpeed;
	}
	
	public void setAngle(float an) {
		angle = an;
	}
	
	public void updateCircle() {
		circleAngle +=  circleAngleSpeed;
	}
	
	public void setCircleAngle(float an) {
		circleAngle = an;
	}
	
	public void toStart() {
		angle = 0;
	}

	@Override
	public void Draw(Canvas canvas) {
		canvas.drawOval(oval, ovalPaint);
		// In Android, 270 degrees points straight up, and positive sweeps run clockwise.
		canvas.drawArc(oval, 270, angle, false, paint);
		
		// useCenter set to true closes the arc through the centre, giving a pie wedge rather than
		// a ring.
		canvas.drawArc(circle, 270, circleAngle, true, circlePaint);
		canvas.drawText(strValue, center.x, center.y + (yTextOffset), txtPaint);
	}
}
