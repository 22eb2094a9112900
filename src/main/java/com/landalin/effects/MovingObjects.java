/*
 * Manages an array of MovingObject sprites for one effect. An initObjects overload fills the array
 * from a single bitmap or from drawables cycled out of a TypedArray, giving each sprite a random
 * position, size and speed. Per frame, update() advances every sprite and animate() draws them,
 * with or without rotation depending on parametrs.rotation. One of those overloads must run before
 * Destroy, setXY, setSpeed, update or animate, because those loops read obj.
 */
package com.landalin.effects;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.landalin.objects.MovingObject;

public class MovingObjects extends Effect {
	
	MovingObject[] obj;

	public MovingObjects(int maxObj){
	}
		
	public MovingObjects(){};

	@Override
	public void Destroy() {
		for(MovingObject movingObject : obj) {
			movingObject.Destroy();
		}
	}
	@Override
	public void initObjects(Bitmap bmp, int minSize, int maxSize, int num, int rot) {
		// Each call replaces the array, so the sprite count always equals num.
		obj = new MovingObject[num];
		
		for(int i = 0; i < obj.length; i++) {
			
			int x = math.rndRange(10, parametrs.scr_width );
			int y = math.rndRange(10, parametrs.scr_height );
			int size = math.rndRange(minSize, maxSize);
			float speed = math.rndRange(1, 5);
			obj[i] = new MovingObject(bmp, x, y, size, speed);
			obj[i].setScreenSize(parametrs.scr_width, parametrs.scr_height);
			obj[i].setDirection(0);
			obj[i].setXY(parametrs.direction, x, y);
			// When rotation is on, even indices spin -1 and odd ones +1: i=0 gets -1, i=1 keeps 1.
			if(rot != 0){
				obj[i].setDirectRotate(1);
				if(i % 2 == 0)
				obj[i].setDirectRotate(-1);
			}
		}
		// Stored so that animate() later takes the rotate path for any non-zero rot.
		parametrs.rotation = rot;
	}
	@Override
	public void initObjects(TypedArray array, int minSize, int maxSize, int num, int rot) {
		obj = new MovingObject[num];
		int k = 0;
		for(int i = 0; i < obj.length; i++) {
			
			// Wraps the drawable index so sprites cycle through the array: with 3 drawables and 5
			// sprites, k runs 0,1,2,0,1.
			if(k == array.length())
			{
				k = 0;
			}
			Drawable d = array.getDrawable(k);
			// Each array entry must be a BitmapDrawable for this cast to succeed.
			Bitmap bmp = ((BitmapDrawable) d).getBitmap();
			
			int x = math.rndRange(10, parametrs.scr_width );
			int y = math.rndRange(10, parametrs.scr_height );
			int size = math.rndRange(minSize, maxSize);
			float speed = math.rndRange(1, 5);
			obj[i] = new MovingObject(bmp, x, y, size, speed);
			obj[i].setScreenSize(parametrs.scr_width, parametrs.scr_height);
			obj[i].setXY(parametrs.direction, x, y);
			if(rot != 0){
				obj[i].setDirectRotate(1);
				if(i % 2 == 0)
				obj[i].setDirectRotate(-1);
			}
			k++;
		}
		parametrs.rotation = rot;
	}
	public void setRotation(int r){
		parametrs.rotation = r;
	}

	@Override
	public void initObjects(int sw, int sh, int color) {
	}
	
	@Override
	public void setXY() {
		for(MovingObject movingObject: obj) {
			int x = math.rndRange(10, parametrs.scr_width);
			int y = math.rndRange(10, parametrs.scr_height);
			movingObject.setXY(parametrs.direction, x, y);
		}
	}
	@Override
	public void setSpeed(float minSpeed, float maxSpeed) {
		for(MovingObject movingObject: obj) {
			// Bounds are truncated to int before the random pick, so 1.5 to 4.9 becomes a range
			// from 1 to 4.
			float speed = math.rndRange((int)minSpeed, (int)maxSpeed);
			movingObject.setSpeed(speed);
		}
	
	}
	@Override
	public void animate(Canvas canvas) {
		if(parametrs.rotation != 0)
		rotate(canvas);
		else draw(canvas);
	}
	@Override
	public void update() {	
	
		for(MovingObject movingObject : obj) {
			movingObject.update();
		}
	}
	public void rotate(Canvas canvas) {	
	
		for(MovingObject movingObject : obj) {
			movingObject.rotateAndDraw(canvas);
		}
	}
	@Override
    public void draw(Canvas canvas) {
		for(MovingObject movingObject : obj) {
			movingObject.draw(canvas);
		}
	}
	@Override
	public void initObjects(int sw, int sh, int color, int maxSize,
			int maxSpeed, int maxDensity, int maxAlpha) {
		
	}
	
}
