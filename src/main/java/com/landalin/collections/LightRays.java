/*
 * Fixed-size array of Ray objects that passes drawing, rotation and alpha animation on to each
 * element. The array starts with null slots, so every slot must be filled through Set before any
 * of the loops run.
 */
package com.landalin.collections;

import android.graphics.Canvas;

import com.landalin.objects.Ray;

public class LightRays {

	Ray[] rays;
	
	public LightRays(int amount)
	{
		rays = new Ray[amount];
	}
	
	public void Destroy()
	{
		for (int i = 0; i < rays.length; i++)
		{
			rays[i].Destroy();
		}
	}
	
	public void Set(Ray r, int index)
	{
		// Stores a new Ray built from r rather than r itself.
		rays[index] = new Ray(r);
	}
	
	public void animAlpha(Canvas c)
	{
		for (Ray r : rays)
		{
			r.moveX();
			r.animAlpha();
			r.Draw(c);
		}
	}
	
	public void Rotate(Canvas c, float cx, float cy, float an)
	{
		for (Ray r : rays)
		{
			r.Rotate(c, cx, cy, an);
		}
	}
	
	public void Draw(Canvas c)
	{
		for (Ray r : rays)
		{
			r.Draw(c);
		}
	}
}
