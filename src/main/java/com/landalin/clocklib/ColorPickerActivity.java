/*
 * Sets up three sliders whose progress is offset by each channel's minimum, seeds them from the
 * incoming colour's HSV when that extra is present, and repaints a preview swatch on every slider
 * change. pickedColor turns the slider positions back into a colour, and serves both the preview
 * and the OK result.
 */
package com.landalin.clocklib;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.landalin.clocklibutils.Constants;

/**
 * Chooses a colour by hue, saturation and brightness, starting from the "effect_color" extra when
 * given. OK returns it as "back_color" with RESULT_OK; leaving by Back returns nothing.
 */
public class ColorPickerActivity extends Activity implements SeekBar.OnSeekBarChangeListener {

	SeekBar hueBar, saturationBar, brightnessBar;
	View preview;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.color_picker_activity);
		// The preview must exist before the sliders are seeded from the extra, because those
		// setProgress calls reach onProgressChanged, which repaints it.
		preview = findViewById(R.id.preview);
		hueBar = initBar(R.id.hue_bar, Constants.MIN_HUE, Constants.MAX_HUE, Constants.DEF_HUE);
		saturationBar = initBar(R.id.saturation_bar, Constants.MIN_SATURATION,
				Constants.MAX_SATURATION, Constants.DEF_SATURATION);
		brightnessBar = initBar(R.id.brightness_bar, Constants.MIN_BRIGHTNESS,
				Constants.MAX_BRIGHTNESS, Constants.DEF_BRIGHTNESS);

		if (getIntent().hasExtra("effect_color")) {
			float[] hsv = new float[3];
			Color.colorToHSV(getIntent().getIntExtra("effect_color", Color.WHITE), hsv);
			// colorToHSV gives hue in degrees, used as is, while saturation and value come as 0 to
			// 1 and are scaled by their maximums before the minimum offset is taken off.
			hueBar.setProgress(Math.round(hsv[0]) - Constants.MIN_HUE);
			saturationBar.setProgress(Math.round(hsv[1] * Constants.MAX_SATURATION) - Constants.MIN_SATURATION);
			brightnessBar.setProgress(Math.round(hsv[2] * Constants.MAX_BRIGHTNESS) - Constants.MIN_BRIGHTNESS);
		}
		preview.setBackgroundColor(pickedColor());

		findViewById(R.id.ok_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("back_color", pickedColor());
				setResult(RESULT_OK, intent);
				finish();
			}
		});
	}

	/**
	 * The bar spans 0 to max - min and progress p stands for p + min; with min 10, max 100 and def
	 * 40 it spans 0 to 90 at 30. The listener is attached after the default is set.
	 */
	private SeekBar initBar(int id, int min, int max, int def) {
		SeekBar bar = (SeekBar) findViewById(id);
		bar.setMax(max - min);
		bar.setProgress(def - min);
		bar.setOnSeekBarChangeListener(this);
		return bar;
	}

	/**
	 * The colour the sliders give, fully opaque.
	 */
	public int pickedColor() {
		// Each minimum is added back; saturation and brightness are divided by their maximums into
		// HSVToColor's 0 to 1 range.
		return Color.HSVToColor(new float[] {
				hueBar.getProgress() + Constants.MIN_HUE,
				(saturationBar.getProgress() + Constants.MIN_SATURATION) / (float) Constants.MAX_SATURATION,
				(brightnessBar.getProgress() + Constants.MIN_BRIGHTNESS) / (float) Constants.MAX_BRIGHTNESS });
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		preview.setBackgroundColor(pickedColor());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
