/*
 * Maps a slider to a stored int by offsetting with min: the persisted value, or def, is shifted
 * down for display, and user moves are shifted back up and saved.
 */
package com.landalin.effects;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.landalin.clocklib.R;

/**
 * A preference row whose slider saves an int from min to max under its key; with nothing saved it
 * shows def.
 */
public class BarPreference extends Preference implements SeekBar.OnSeekBarChangeListener {

	final int min, max, def;

	public BarPreference(Context context, AttributeSet attrs, int min, int max, int def) {
		super(context, attrs);
		this.min = min;
		this.max = max;
		this.def = def;
		setWidgetLayoutResource(R.layout.bar_preference);
	}

	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		SeekBar bar = (SeekBar) view.findViewById(R.id.bar);
		bar.setMax(max - min);
		// The stored value is the real one, so min is taken off for the bar; with min 5 and 12
		// saved, progress is 7.
		bar.setProgress(getPersistedInt(def) - min);
		bar.setOnSeekBarChangeListener(this);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Calls with fromUser false, such as a setProgress from code, store nothing.
		if (fromUser)
			persistInt(progress + min);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
