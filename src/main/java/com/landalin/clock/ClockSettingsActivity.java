/*
 * Settings screen for the clock, with every value kept in the "wallpaper_settings" shared
 * preferences file. The show-clock switch enables or disables the size, color, font and
 * time-format preferences. The size, color and font preferences each open a child activity with
 * their own request code (0, 1 and 2). onActivityResult matches on that code and writes the
 * returned extras into the same preferences file. Adverts are set up in onCreate and resumed in
 * onResume.
 */
package com.landalin.clock;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.SwitchPreference;
import android.util.Log;
import android.view.View;

import com.landalin.advert.Advert;
import com.landalin.clocklib.ColorPickerActivity;
import com.landalin.clocklib.R;

public class ClockSettingsActivity extends PreferenceActivity implements View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener {
	
	int prefResId;
	SharedPreferences prefs;
	SwitchPreference time_format;
	Preference clock_size, clock_color, clock_font;
	boolean showClock;
	Advert adverts;
	
	@Override
	protected void onCreate(Bundle icicle) {
		// The XML resource id is held in a field so that addPreferencesFromResource can load it
		// later in onCreate.
		prefResId = R.xml.clock_settings;
		// The Advert object is built and initialised before super.onCreate, but it is shown only
		// after setContentView has set the layout.
		adverts = new Advert(this, null);
		adverts.init(Advert.APPODEAL);
		super.onCreate(icicle);
		
		setContentView(R.layout.clock_settings_activity);
		adverts.show(Advert.APPODEAL);
		prefs = this.getSharedPreferences("wallpaper_settings", MODE_PRIVATE);
	    // This must run before addPreferencesFromResource so that the preference widgets read and
	    // write the same "wallpaper_settings" file as prefs; otherwise they would use the default
	    // preferences file.
	    getPreferenceManager().setSharedPreferencesName("wallpaper_settings");
	    addPreferencesFromResource(prefResId);
		SwitchPreference show_clock = (SwitchPreference) findPreference("show_clock_key");
		show_clock.setOnPreferenceClickListener(showClockListener);
		clock_size = findPreference("clock_size_key");
		clock_size.setOnPreferenceClickListener(clockSizeListener);
		clock_color = findPreference("clock_color_key");
		clock_color.setOnPreferenceClickListener(clockColorListener);
		clock_font = findPreference("clock_font_key");
		clock_font.setOnPreferenceClickListener(clockFontListener);
		time_format = (SwitchPreference) findPreference("time_format_key");
		// Caches the stored show-clock state, defaulting to true when the key has never been
		// written, so the dependent preferences start in the right enabled state.
		showClock = prefs.getBoolean("show_clock_key", true);
		setPrefEnabled(showClock);
	}
	
	
	/**
	 * Enables or disables the four clock preferences together, so a hidden clock cannot be
	 * configured.
	 */
	private void setPrefEnabled(boolean enabled){
		clock_size.setEnabled(enabled);
		clock_color.setEnabled(enabled);
		clock_font.setEnabled(enabled);
		time_format.setEnabled(enabled);
	}
	
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
	}
	
	Preference.OnPreferenceClickListener showClockListener = new Preference.OnPreferenceClickListener() {

		@Override
		public boolean onPreferenceClick(Preference preference) {
			if (preference.getKey().equalsIgnoreCase(
					"show_clock_key")) {
				// Flips the cached flag instead of reading the preference again, so the flag must
				// stay in step with the switch from the value loaded in onCreate.
				showClock = !showClock;
				setPrefEnabled(showClock);
			}
			return true;
		}
	};
	
	Preference.OnPreferenceClickListener clockSizeListener = new Preference.OnPreferenceClickListener() {

		@Override
		public boolean onPreferenceClick(Preference preference) {
			if (preference.getKey().equalsIgnoreCase(
					"clock_size_key")) {
				Intent intent = new Intent(ClockSettingsActivity.this, ClockSizeActivity.class);
				int req = 0;
				intent.putExtra("clock_size", 0);
				// Request code 0 routes the result to the size branch of onActivityResult;
				// ClockSizeActivity takes its starting values from the preferences file.
				startActivityForResult(intent,req);
			}
			return true;
		}
	};
	
	Preference.OnPreferenceClickListener clockColorListener = new Preference.OnPreferenceClickListener() {

		@Override
		public boolean onPreferenceClick(Preference preference) {
			if (preference.getKey().equalsIgnoreCase(
					"clock_color_key")) {
				Intent intent = new Intent(ClockSettingsActivity.this, ColorPickerActivity.class);
				int req = 1;
				intent.putExtra("color", req);
				// Request code 1 selects the color branch in onActivityResult.
				startActivityForResult(intent,req);
			}
			return true;
		}
	};
	
	
	Preference.OnPreferenceClickListener clockFontListener = new Preference.OnPreferenceClickListener() {

		@Override
		public boolean onPreferenceClick(Preference preference) {
			if (preference.getKey().equalsIgnoreCase(
					"clock_font_key")) {
				Intent intent = new Intent(ClockSettingsActivity.this, FontListActivity.class);
				int req = 2;
				intent.putExtra("clock_font", req);
				// Request code 2 selects the font branch in onActivityResult.
				startActivityForResult(intent,req);
			}
			return true;
		}
	};
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Each branch requires RESULT_OK and non-null data, so a cancelled child activity leaves
		// the stored values unchanged.
		if ((requestCode == 0) && (resultCode == RESULT_OK) && (data != null)){
			float clockRX = data.getFloatExtra("clock_rx",-1);
			float clockRY = data.getFloatExtra("clock_ry",-1);
			float clockSize = data.getFloatExtra("clock_size",-1);
			// Missing extras are stored as -1, and each value goes through its own synchronous
			// commit.
			prefs.edit().putFloat("clock_rx", clockRX).commit();
			prefs.edit().putFloat("clock_ry", clockRY).commit();
			prefs.edit().putFloat("clock_size", clockSize).commit();
		} else if ((requestCode == 1) && (resultCode == RESULT_OK) && (data != null)){
			// The color comes back under "back_color", white if absent, and is saved as
			// "clock_color_key", the key ClockSizeActivity reads.
			int clockColor = data.getIntExtra("back_color",Color.WHITE);
			prefs.edit().putInt("clock_color_key", clockColor).commit();
			Log.i("EffectSettingsActivity.java-clockColor= ",Integer.toString(clockColor));
		} else if ((requestCode == 2) && (resultCode == RESULT_OK) && (data != null)){
			String clockFont = data.getStringExtra("clock_font");
			// Saved under "clock_font_type", the key ClockSizeActivity reads for its font path.
			prefs.edit().putString("clock_font_type", clockFont).commit();
			Log.i("EffectSettingsActivity.java-clockColor= ",clockFont);
		}
	}

	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		
	}
	
	@Override
	public void onClick(View v) {
		
	}

	/**
	 * Implementation of the onResume() Activity event handler.
	 * Calls the super's event handler and resumes the adverts.
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Lets the advert object resume after the activity returns to the foreground.
		adverts.onResume(Advert.APPODEAL);	
	}
	
	
	@Override
	public void onPause() {

		super.onPause();
	}
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
	}
}
