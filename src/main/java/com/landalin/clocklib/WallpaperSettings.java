/*
 * Preference screen for the wallpaper that wires three preferences to child activities and stores
 * what they send back. onCreate picks the preference XML, lets the base class build the screen,
 * then attaches one click listener per key. Each listener starts its activity with its own request
 * code: 1 for the colour picker, 2 for clock settings and 3 for effect settings. onActivityResult
 * reads results for request codes 0 and 1 and writes them into the inherited prefs. The remaining
 * overrides only pass through to the base class.
 */
package com.landalin.clocklib;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.view.View;

import com.landalin.clock.ClockSettingsActivity;
import com.landalin.effects.EffectSettingsActivity;

public class WallpaperSettings extends com.landalin.activities.WallpaperSettings 
							  	implements View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener {

	@Override
	protected void onCreate(Bundle icicle){
		// Assigned before super.onCreate so the value is already in place while that call runs.
		prefResId = R.xml.wallpaper_settings;
		super.onCreate(icicle);
		
		// The three keys looked up here must exist in the XML loaded above, since each result is
		// used without a null check.
		Preference backColor = findPreference("back_key");
		backColor.setOnPreferenceClickListener(backColorListener);
		Preference clock = findPreference("clock_key");
		clock.setOnPreferenceClickListener(clockListener);
		Preference effect = findPreference("effect_key");
		effect.setOnPreferenceClickListener(effectListener);
				
	}
	
	Preference.OnPreferenceClickListener backColorListener = new Preference.OnPreferenceClickListener() {
		
		@Override
		public boolean onPreferenceClick(Preference preference) 
		{
			// The listener reports the click as handled by returning true, even when the key does
			// not match.
			if (preference.getKey().equalsIgnoreCase("back_key"))
			{
				Intent i = new Intent(WallpaperSettings.this, ColorPickerActivity.class);
				// The extra repeats the request code passed to startActivityForResult on the next
				// line.
				i.putExtra("color", 1);
				startActivityForResult(i, 1);
			}
			return true;
		}
	};
	
	Preference.OnPreferenceClickListener clockListener = new Preference.OnPreferenceClickListener() {
		
		@Override
		public boolean onPreferenceClick(Preference preference) 
		{
			if (preference.getKey().equalsIgnoreCase("clock_key"))
			{
				Intent i = new Intent(WallpaperSettings.this, ClockSettingsActivity.class);
				i.putExtra("clock", 2);
				startActivityForResult(i, 2);
			}
			return true;
		}
	};
	
	Preference.OnPreferenceClickListener effectListener = new Preference.OnPreferenceClickListener() {
		
		@Override
		public boolean onPreferenceClick(Preference preference) 
		{
			if (preference.getKey().equalsIgnoreCase("effect_key"))
			{
				Intent i = new Intent(WallpaperSettings.this, EffectSettingsActivity.class);
				i.putExtra("effect", 3);
				startActivityForResult(i, 3);
			}
			return true;
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Results are stored only when the child returned RESULT_OK with a non-null Intent;
		// cancelled or empty results leave prefs unchanged.
		if (requestCode == 0)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				if (data != null)
				{
					// A missing extra is stored as -1.
					int backImgIndex = data.getIntExtra("img_index", -1);
					prefs.edit().putInt("img_index", backImgIndex).commit();
				}
			}
		}
		else if (requestCode == 1)
		{
			if (resultCode == Activity.RESULT_OK)
			{
				if (data != null)
				{
					// A missing extra falls back to opaque white, 0xffffffff.
					int backColor = data.getIntExtra("back_color", 0xffffffff);
					// commit writes synchronously, so the new colour is on disk before this method
					// returns.
					prefs.edit().putInt("back_key", backColor).commit();
				}
			}
		}
	}
	
	/**
	 * This and the following overrides add nothing beyond calling the base class.
	 */
	@Override 
	public void onBackPressed() 
	{
		super.onBackPressed();
	}
	
	@Override
	public void onResume() 
	{
		super.onResume();
	}

	@Override
	public void onPause() 
	{
		super.onPause();
	}

	@Override
	protected void onDestroy() 
	{
		super.onDestroy();		
	}

	@Override
	public void onClick(View v) 
	{
		super.onClick(v);
	}
	
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key)
	{
		super.onSharedPreferenceChanged(prefs, key);
	}
}
