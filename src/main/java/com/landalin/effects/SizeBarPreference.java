/*
 * Gives BarPreference the size range and default from Constants; BarPreference does all binding
 * and saving.
 */
package com.landalin.effects;

import android.content.Context;
import android.util.AttributeSet;

import com.landalin.clocklibutils.Constants;

public class SizeBarPreference extends BarPreference {

	public SizeBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs, Constants.MIN_SIZE, Constants.MAX_SIZE, Constants.DEF_SIZE);
	}
}
