/*
 * Bokeh is a concrete Effect whose constructors and overridden hooks all have empty bodies, so
 * initialising, updating, animating or drawing it leaves its state as constructed and paints
 * nothing on the Canvas.
 */
package com.landalin.effects;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.landalin.objects.Light;

public class Bokeh extends Effect {

	Light[] lights;

	int[] lightColors;

	public Bokeh()
	{

	}
	/**
	 * Without an explicit super call, the no-argument Effect constructor runs, so w and h are not
	 * stored as the screen size.
	 */
	public Bokeh(int w,int h)
	{

	}
	
	public void initObjects (float x, float y, int size, float speed, int color, int alpha, int blurRadius, int w, int h) {


	}

	@Override
	public void initObjects(Bitmap img, int minSize, int maxSize, int numbers, int rot) {

	}
	@Override
	public void initObjects(TypedArray imgs, int minSize, int maxSize, int numbers, int rot) {

	}

	@Override
	public void setXY() {

	}

	@Override
	public void setSpeed(float minSpeed, float maxSpeed) {

	}

	@Override
	public void update() {

	}

	@Override
	public void animate(Canvas c) {

	}

	@Override
	public void draw(Canvas c) {

	}
	@Override
	public void initObjects(int sw, int sh, int color, int maxSize,
			int maxSpeed, int maxDensity, int maxAlpha) {

	}
	@Override
	public void initObjects(int sw, int sh, int color) {

	}

}
