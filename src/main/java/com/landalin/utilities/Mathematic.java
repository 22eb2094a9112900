package com.landalin.utilities;

import android.graphics.Rect;

import java.util.Random;

public class Mathematic {

	Random rnd = new Random();

	/**
	 * A random int from min to max, both included. Bounds given the other way round are swapped,
	 * so a range that small screens turn over still gives a value between the two.
	 */
	public int rndRange(int min, int max) {
		if (max < min) {
			int t = min;
			min = max;
			max = t;
		}
		return min + rnd.nextInt(max - min + 1);
	}

	public boolean inRect(Rect rect, float x, float y) {
		return x >= rect.left && x <= rect.right && y >= rect.top && y <= rect.bottom;
	}
}
