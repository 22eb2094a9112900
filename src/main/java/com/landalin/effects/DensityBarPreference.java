/*
 * Gives BarPreference the objects range and default from Constants; BarPreference does all binding
 * and saving.
 */
package com.landalin.effects;

import android.content.Context;
import android.util.AttributeSet;

import com.landalin.clocklibutils.Constants;

public class DensityBarPreference extends BarPreference {

	public DensityBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs, Constants.MIN_OBJECTS, Constants.MAX_OBJECTS, Constants.DEF_OBJECTS);
	}
}
