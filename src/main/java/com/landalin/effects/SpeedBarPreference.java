/*
 * Gives BarPreference the speed range and default from Constants; BarPreference does all binding
 * and saving.
 */
package com.landalin.effects;

import android.content.Context;
import android.util.AttributeSet;

import com.landalin.clocklibutils.Constants;

public class SpeedBarPreference extends BarPreference {

	public SpeedBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs, Constants.MIN_SPEED, Constants.MAX_SPEED, Constants.DEF_SPEED);
	}
}
