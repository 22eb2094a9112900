/*
 * Lets the user place and size the clock by dragging and pinching a ClockView preview. Current
 * settings are loaded from "wallpaper_settings" to set up the view. The OK button returns the
 * clock's relative centre and size as extras with RESULT_OK; this activity does not write them
 * back to preferences.
 */
package com.landalin.clock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.landalin.clocklib.R;

public class ClockSizeActivity extends Activity {
	
	ClockView clockView;
	float clockSize;
	private Button okButton;
	private SharedPreferences mPrefs = null;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mPrefs = getSharedPreferences("wallpaper_settings", Activity.MODE_PRIVATE);
		setContentView(R.layout.clock_activity);
		clockView = (ClockView) findViewById(R.id.clock_view);
		clockView.setFocusableInTouchMode(true);
		Resources res = getResources();
		// The position is stored as a relative pair, and both coordinates default to 0.5 when
		// unset.
		float rx = mPrefs.getFloat("clock_rx", 0.5f);
		float ry = mPrefs.getFloat("clock_ry", 0.5f);
		// Without a saved size, the dimension resource is used, which getDimension returns in
		// pixels.
		clockSize = mPrefs.getFloat("clock_size", res.getDimension(R.dimen.clock_size));
		int clockColor = mPrefs.getInt("clock_color_key", Color.WHITE);
		// The font path is relative to the app's assets, since ClockView loads it with
		// Typeface.createFromAsset.
		String fontPath = mPrefs.getString("clock_font_type","fonts/DidactGothic.ttf");
		boolean isTime12 = mPrefs.getBoolean("time_format_key", true);
		clockView.setClock(rx, ry, res, clockSize, clockColor, fontPath, isTime12);
		okButton = (Button) findViewById(R.id.ok_button);
		okButton.setOnClickListener(new View.OnClickListener() {
			// The values are read from the view at click time, so they reflect any drags and
			// pinches made since the activity opened.
			public void onClick(View buttonView) {
				Intent intent = new Intent();
				intent.putExtra("clock_rx", clockView.getClockRelCenter().x);
				intent.putExtra("clock_ry", clockView.getClockRelCenter().y);
				intent.putExtra("clock_size", clockView.getClockSize());
				setResult(RESULT_OK, intent);
				finish();}
			}
		);

	}


	
}
