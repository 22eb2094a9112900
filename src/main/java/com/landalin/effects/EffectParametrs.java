/*
 * Holds an effect's screen size, colour, level values, direction, rotation and optional colour
 * list. These can be read and written directly or through the integer field ids passed to Set and
 * Get. The copy constructor, Set(p), Get() and setColors each copy the colour list, while
 * getColors returns the stored list itself.
 */
package com.landalin.effects;

import java.util.ArrayList;

// класс для хранения различных параметров анимации.

public class EffectParametrs {

	/**
	 * Field ids for Set(int, int) and Get(int); there is no id 8, and SCR_WIDTH to ALPHA follow
	 * the argument order of the seven-argument Set.
	 */
	public static final int SCR_WIDTH = 0;
	public static final int SCR_HEIGHT = 1;

	public static final int COLOR = 2;
	public static final int SIZE = 3;
	public static final int SPEED = 4;
	public static final int DENSITY = 5;
	public static final int ALPHA = 6;
	
	public static final int DIRECTION = 7;
	public static final int ROTATION = 9;

	int scr_width, scr_height;
	int color;
	//scale of effect in level size - for example: 0,10,25,50 - ...
	int size; 
	//scale of effect in level speed - for example: 0,10,25,50 - ...
	int speed; 
	//scale of effect in level density - for example: 0,10,25,50 - ...
	int density; 
	//scale of effect in level alpha - for example: 0,10,25,50 - ...
	int alpha; 

	int direction;
	int rotation;

	ArrayList <Integer> colorList = null;

	public EffectParametrs() {
	}

	public EffectParametrs(int sw, int sh, int color, int maxSize, int maxSpeed, int maxDensity, int maxAlpha)
	{
		Set(sw,sh,color,maxSize,maxSpeed,maxDensity,maxAlpha);
	}

	/**
	 * Copy constructor
	 * 
	 * @param p
	 */
	public EffectParametrs (EffectParametrs p) {
		Set (p);
	}

	/**
	 * Leaves direction, rotation and colorList unchanged.
	 */
	public void Set(int sw, int sh, int color, int maxSize, int maxSpeed, int maxDensity, int maxAlpha)
	{
		scr_width = sw;
		scr_height = sh;
		this.color = color;
		size =	maxSize;
		speed = maxSpeed;
		density = maxDensity;
		alpha = maxAlpha;
	}

	/**
	 * A null argument keeps the current list rather than clearing it.
	 */
	public void setColors (ArrayList <Integer> colors)
	{
		if (colors != null) {
			colorList = new ArrayList<Integer>(colors);
		}
	}

	/**
	 * An unknown field id is ignored.
	 */
	public void Set(int field, int value) {
		switch (field) {
		case SCR_WIDTH:
			scr_width = value;
			break;
		case SCR_HEIGHT:
			scr_height = value;
			break;
		case COLOR:
			color = value;
			break;
		case SIZE:
			size = value;
			break;
		case SPEED:
			speed = value;
			break;
		case DENSITY:
			density = value;
			break;
		case ALPHA:
			alpha = value;
			break;



		case DIRECTION:
			direction = value;
			break;
		case ROTATION:
			rotation = value;
			break;
		}

	}

	public void Set (EffectParametrs p){
		scr_width = p.scr_width;
		scr_height = p.scr_height;
		color = p.color;
		size = p.size;
		speed = p.speed;
		density = p.density;
		alpha = p.alpha;
		 
		direction = p.direction;
		rotation = p.rotation;
		
		// When p has no colour list, this instance keeps its own, so the copy may differ from p.
		if (p.colorList != null)
			colorList = new ArrayList<Integer>(p.colorList);

	}

	public EffectParametrs Get () {
		EffectParametrs p = new EffectParametrs();
		p.scr_width = scr_width;
		p.scr_height = scr_height;
		p.color = color ;
		p.size = size;
		p.speed = speed;
		p.density = density;
		p.alpha = alpha;

		p.direction = direction;
		p.rotation = rotation;

		if (colorList != null)
			p.colorList = new ArrayList<Integer>(colorList);
		
		return p;

	}
	
	public ArrayList<Integer> getColors()
	{
		return colorList;
	}

	public int Get(int field) {
		switch (field) {
		case SCR_WIDTH:
			return scr_width;
		case SCR_HEIGHT:
			return scr_height;
		case COLOR:
			return color;
		case SIZE:
			return size;
		case SPEED:
			return speed;
		case DENSITY:
			return density;
		case ALPHA:
			return alpha;
		case DIRECTION:
			return direction;
		case ROTATION:
			return rotation;
		}

		// Returned for unknown ids; a stored -1, such as white held in color, reads back as the
		// same value.
		return -1;
	}

}
