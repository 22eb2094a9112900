/*
 * Fills the object array with bold digit glyphs that cycle from 0 to 9. Each glyph gets a random
 * position, speed, size and alpha, then its screen size, direction and start position are set.
 * Colours come from the single colour argument or, when a colour list is present, cycle through
 * that list.
 */
package com.landalin.effects;

import android.graphics.Typeface;
import android.util.Log;

import com.landalin.objects.MovingObject;

public class FallingDigits extends MovingObjects{

	/**
	 * Only allocates the array; its elements stay null until one of the initObjects methods runs.
	 */
	public FallingDigits (int num)
	{
		parametrs.direction = 0;
		obj = new MovingObject[num];	
	}

	@Override
	public void initObjects(int sw, int sh, int color) {
		int colorIndex = 0;

		parametrs.scr_width = sw;
		parametrs.scr_height = sh;

		int minSize = 20;
		int maxSize =  80;

		int k = 0; // digit = 0,1,2, ... , 9
		//start position of objects
		for (int i = 0; i < obj.length; i++)
		{
			int x = math.rndRange(10, parametrs.scr_width);
			int y = math.rndRange(10, parametrs.scr_height);
			float speed = math.rndRange(1, 10);
			int size = math.rndRange(minSize, maxSize);
			int alpha = math.rndRange(30, 255);

			obj[i] = new MovingObject(k, x, y, Typeface.DEFAULT_BOLD, size, speed, color, alpha);

			// colorIndex wraps to 0 at the end of the list, so three colours over five objects
			// give indices 0, 1, 2, 0, 1.
			if (parametrs.colorList != null)
			{
				if (colorIndex >= parametrs.colorList.size())
					colorIndex = 0;
				obj[i].setColor(parametrs.colorList.get(colorIndex));
				obj[i].setAlpha(alpha);
				colorIndex++;
			}

			obj[i].setScreenSize (sw, sh);
			obj[i].setDirection (0);
			obj[i].setXY (parametrs.direction, x, y);
			// k wraps after 9, so twelve objects get the digits 0 to 9 and then 0 and 1.
			k++;  
			if (k > 9)
				k = 0;
		}

	}
	
	@Override
	public void initObjects (EffectParametrs p)
	{
		// Runs the inherited initObjects(p) first, because the loop below reads screen size,
		// speed, size, alpha and colour from parametrs and uses them as bounds.
		super.initObjects(p);
		int colorIndex = 0;
		int k = 0; // digit = 0,1,2, ... , 9
		//start position of objects
		for (int i = 0; i < obj.length; i++)
		{
			int x = math.rndRange(10, parametrs.scr_width);
			int y = math.rndRange(10, parametrs.scr_height);
			float speed = math.rndRange(1, parametrs.speed);
			int size = math.rndRange(5, parametrs.size);
			int alpha = math.rndRange(10, parametrs.alpha);

			obj[i] = new MovingObject(k, x, y, Typeface.DEFAULT_BOLD, size, speed, parametrs.color, alpha);

			if (parametrs.colorList != null)
			{
				Log.i ("parametrs.colorList= ", parametrs.colorList.toString());
				if (colorIndex >= parametrs.colorList.size())
					colorIndex = 0;
				Log.i ("colorList(" + Integer.toString (colorIndex)+")= ", parametrs.colorList.get(colorIndex).toString());
				obj[i].setColor (parametrs.colorList.get (colorIndex));
				obj[i].setAlpha (alpha);
				colorIndex++;
			}

			obj[i].setScreenSize (parametrs.scr_width, parametrs.scr_height);
			obj[i].setDirection (parametrs.direction);
			obj[i].setXY (parametrs.direction, x, y);
			k++;  
			if (k > 9)
				k = 0;
		}

	}

}
