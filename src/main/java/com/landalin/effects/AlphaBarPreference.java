/*
 * Gives BarPreference the alpha range and default from Constants; BarPreference does all binding
 * and saving.
 */
package com.landalin.effects;

import android.content.Context;
import android.util.AttributeSet;

import com.landalin.clocklibutils.Constants;

public class AlphaBarPreference extends BarPreference {

	public AlphaBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs, Constants.MIN_ALPHA, Constants.MAX_ALPHA, Constants.DEF_ALPHA);
	}
}
