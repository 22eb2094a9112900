/*
 * Fills the object array with pixels of the shape passed to the constructor, each with a random
 * position, speed, size and alpha. Pixels take the single colour argument, or cycle through the
 * colour list when one is set. The two initObjects variants differ in where the random bounds come
 * from.
 */
package com.landalin.effects;

import android.util.Log;

import com.landalin.objects.MovingObject;

public class FallingPixels extends MovingObjects{

	int shape;

	public FallingPixels (int shape,int num)
	{
		this.shape = shape;
		parametrs.direction = 0;
		Log.i("num= ", Integer.toString(num));
		obj = new MovingObject[num];
	}

	@Override
	public void initObjects(int sw, int sh, int color) {		
		int colorIndex = 0;
		parametrs.scr_width = sw;
		parametrs.scr_height = sh;

		// lim is the shorter screen side; on a 1080 by 1920 screen it is 1080, so lim/80 is 13 and
		// lim/20 is 54 as the upper bounds for minSize and maxSize.
		int lim = parametrs.scr_width;
		if (parametrs.scr_width > parametrs.scr_height)
			lim = parametrs.scr_height;

		int minSize =  math.rndRange(10,lim/80);
		int maxSize =  math.rndRange( 50, lim/20);

		//start position of objects
		for (int i = 0; i < obj.length; i++)
		{
			int x = math.rndRange(10, parametrs.scr_width);
			int y = math.rndRange(10, parametrs.scr_height);
			float speed = math.rndRange(1, 10);
			int size = math.rndRange(minSize, maxSize);
			int alpha = math.rndRange(30, 255);

			obj[i] = new MovingObject(shape, x, y, size, speed, color, alpha);


			if (parametrs.colorList != null)
			{
				if (colorIndex >= parametrs.colorList.size())
					colorIndex = 0;
				obj[i].setColor(parametrs.colorList.get(colorIndex));
				obj[i].setAlpha(alpha);
				colorIndex++;
			}


			obj[i].setScreenSize (sw, sh);
			obj[i].setDirection (parametrs.direction);
			obj[i].setXY (parametrs.direction, x, y);
		}
	}
	
	@Override
	public void initObjects (EffectParametrs p) {
		super.initObjects(p);
		int colorIndex = 0;
		//start position of objects
		for (int i = 0; i < obj.length; i++)
		{
			int x = math.rndRange(10, parametrs.scr_width);
			int y = math.rndRange(10, parametrs.scr_height);
			// Upper bounds here come from the level values in parametrs rather than the fixed
			// ranges used by the three-argument variant.
			float speed = math.rndRange(1, parametrs.speed);
			int size = math.rndRange(5,parametrs.size);
			int alpha = math.rndRange(10, parametrs.alpha);

			obj[i] = new MovingObject(shape, x, y, size, speed, parametrs.color, alpha);


			if (parametrs.colorList != null)
			{
				if (colorIndex >= parametrs.colorList.size())
					colorIndex = 0;
				obj[i].setColor(parametrs.colorList.get(colorIndex));
				obj[i].setAlpha(alpha);
				colorIndex++;
			}


			obj[i].setScreenSize (parametrs.scr_width, parametrs.scr_height);
			obj[i].setDirection (parametrs.direction);
			obj[i].setXY (parametrs.direction, x, y);
		}
		
	}

}
