/*
 * Live wallpaper service that sets the inherited settings class to the clocklib WallpaperSettings
 * screen after the base setup runs. It creates a DigClockEngine, whose preference listener only
 * passes each change on to the inherited engine.
 */
package com.landalin.digclock;

import android.content.SharedPreferences;

import com.landalin.bin.Wallpaper;
import com.landalin.clocklib.WallpaperSettings;

public class WallpaperLive extends Wallpaper {

	@Override
	public void onCreate() {
		super.onCreate();
		// Assigned after super.onCreate, so this value replaces anything the base class set.
		currentSettingsClass = WallpaperSettings.class;
	}
	
	@Override
	public void onDestroy() 
	{
		super.onDestroy();
	}
	
	@Override
	public DigClockEngine onCreateEngine() {
		return new DigClockEngine();
	}
	
	class DigClockEngine extends WallpaperEngine implements SharedPreferences.OnSharedPreferenceChangeListener {
		
		DigClockEngine()
		{
			
		}
		
		@Override
		public void onSharedPreferenceChanged(SharedPreferences prefs, String key) 
		{
			super.onSharedPreferenceChanged(prefs, key);
		}
	}
}
