/*
 * Builds trail sprites drawn as a shape with a colour and alpha, not from a bitmap. The
 * constructor fixes the shape, sets direction to 0 and sizes the array to n; no initObjects
 * overload here reallocates it. Each overload fills the array from a different source: sizes
 * derived from the screen, explicit maxima, or an EffectParametrs. When parametrs.colorList is
 * set, its colours are dealt out in turn and override the single colour.
 */
package com.landalin.effects;

import com.landalin.objects.MovingObject;

public class Trails extends MovingObjects {
	
	int shape;
	public Trails(int s, int n){
		shape = s;
		parametrs.direction = 0;
		obj = new MovingObject[n];
	}
	
	@Override
	public void initObjects(int sw, int sh, int color) {
		parametrs.scr_width = sw;
		parametrs.scr_height = sh;
		// The shorter screen side scales the sprite sizes.
		int divider = (parametrs.scr_width > parametrs.scr_height) ? parametrs.scr_height : parametrs.scr_width;
		
		// For a 1080x1920 screen, divider is 1080, so size8 is 13 and minSize is picked from 10 to
		// 13, while maxSize is picked from 50 to 54.
		int size8 =  divider/80;
		int minSize = math.rndRange(10, size8);
		int maxSize = math.rndRange(50, divider/20);
		
		int k = 0;
		for(int i=0; i < obj.length; i++){
			int x = math.rndRange(10, parametrs.scr_width);
			int y = math.rndRange(10, parametrs.scr_height);
			float speed = math.rndRange(1, 10);
			int size = math.rndRange(minSize, maxSize);

			
			
			int alpha = math.rndRange(30, 0xff);
			
			obj[i] = new MovingObject(shape, x, y, 15, size, speed, color, alpha);
			// k cycles through the list independently of i, so with 2 colours the sprites
			// alternate; the sprite's random alpha is applied after the list colour.
			if(parametrs.colorList != null){
				if(k >= parametrs.colorList.size()) k = 0;
				obj[i].setColor(parametrs.colorList.get(k));
				obj[i].setAlpha(alpha);
				k++;
			}
			
			obj[i].setScreenSize(sw, sh);
			obj[i].setDirection(parametrs.direction);	
			obj[i].setXY(parametrs.direction, x, y);
		}
	}
	
	@Override
	public void initObjects(int sw, int sh, int color,
			int maxSize, int maxSpeed, int maxDensity, int maxAlpha) {
		setScreenSize(sw, sh);
		
		
		int k = 0;
		
		// Loops over the array the constructor allocated, so the sprite count is the constructor's
		// n.
		for(int i=0; i < obj.length; i++){
			int x = math.rndRange(10, parametrs.scr_width);
			int y = math.rndRange(10, parametrs.scr_height);
			float speed =  math.rndRange(1, maxSpeed);
			int size = math.rndRange(5, maxSize);
			int alpha = math.rndRange(10, maxAlpha);
			
		
			obj[i] = new MovingObject(shape, x, y, 20, size, speed, color, alpha);
			
			if(parametrs.colorList != null){
				if(k >= parametrs.colorList.size()) k = 0;
				obj[i].setColor(parametrs.colorList.get(k));
				obj[i].setAlpha(alpha);
				k++;
			}
			
			obj[i].setScreenSize(sw, sh);
			obj[i].setDirection(parametrs.direction);	
			obj[i].setXY(parametrs.direction, x, y);
		}
	}
	
	@Override
	public void initObjects(EffectParametrs p) {
		
		super.initObjects(p);
		int k = 0;
		
		// The random speed, size and alpha ranges here come from parametrs.speed, parametrs.size
		// and parametrs.alpha.
		for(int i=0; i < obj.length; i++){
			int x = math.rndRange(10, parametrs.scr_width);
			int y = math.rndRange(10, parametrs.scr_height);
			float speed =  math.rndRange(1, parametrs.speed);
			int size = math.rndRange(5, parametrs.size);
			int alpha = math.rndRange(10, parametrs.alpha);
			
		
			obj[i] = new MovingObject(shape, x, y, 20, size, speed, parametrs.color, alpha);
			
			if(parametrs.colorList != null){
				if(k >= parametrs.colorList.size()) k = 0;
				obj[i].setColor(parametrs.colorList.get(k));
				obj[i].setAlpha(alpha);
				k++;
				
			}
			
			obj[i].setScreenSize(parametrs.scr_width, parametrs.scr_height);
			obj[i].setDirection(parametrs.direction);	
			obj[i].setXY(parametrs.direction, x, y);
		}
	}

}
