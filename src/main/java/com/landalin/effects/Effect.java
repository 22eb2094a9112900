/*
 * Abstract base for animated effects: it holds an EffectParametrs set and a Mathematic helper, and
 * declares the init, position, speed, update, animate and draw hooks that subclasses implement.
 * Only the no-argument constructor creates math, so subclasses that use it must reach that
 * constructor.
 */
package com.landalin.effects;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.landalin.utilities.Mathematic;

public abstract class Effect {

	EffectParametrs parametrs;
	Mathematic math;

	public Effect() {

		math = new Mathematic();
		parametrs = new EffectParametrs();

	}

	public Effect(int dir) {

		parametrs = new EffectParametrs();
		parametrs.Set(EffectParametrs.DIRECTION,dir);


	}

	public Effect(int w, int h) {

		parametrs = new EffectParametrs();
		setScreenSize(w,h);

	}
	
	/**
	 * Drops both references; the effect cannot be used again until they are reinitialised.
	 */
	public void Destroy()
	{
		if (math != null)
			math = null;
		if (parametrs != null)
			parametrs = null;
	}

	public void setScreenSize(int w, int h){
		parametrs.Set(EffectParametrs.SCR_WIDTH, w);
		parametrs.Set(EffectParametrs.SCR_HEIGHT, h);

	}

	public abstract void initObjects(int sw, int sh, int color);
	public abstract void initObjects(int sw,int sh,int color, int maxSize, int maxSpeed, int maxDensity, int maxAlpha);
	
	/**
	 * Replaces parametrs with a copy of p, so later changes to p do not reach this effect.
	 */
	public void initObjects (EffectParametrs p){
		parametrs = new EffectParametrs(p);
	}
	
	public abstract void initObjects(Bitmap img, int minSize, int maxSize, int numbers, int rot); 
	public abstract void initObjects (TypedArray imgs, int minSize, int maxSize, int numbers, int rot);
	public abstract void setXY();
	public abstract void setSpeed (float minSpeed, float maxSpeed);
	public abstract void update();
	public abstract void animate(Canvas c);
	public abstract void draw(Canvas c);


}
