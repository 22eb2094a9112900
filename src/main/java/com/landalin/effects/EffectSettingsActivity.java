/*
 * Shows the effect settings screen backed by the wallpaper_settings preferences. The show-effect
 * switch enables or disables the effect list and the colour, size, speed, density and alpha
 * preferences together. The colour preference opens ColorPaletteActivity. For request code 0,
 * onActivityResult stores a returned colour under effect_color_key. The Appodeal advert is set up
 * in onCreate and resumed in onResume.
 */
package com.landalin.effects;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.SwitchPreference;
import android.util.Log;
import android.view.View;

import com.landalin.advert.Advert;
import com.landalin.clocklib.R;

public class EffectSettingsActivity extends PreferenceActivity implements
View.OnClickListener, SharedPreferences.OnSharedPreferenceChangeListener  {

	Advert adverts;


	int prefResId; // for effects
	SharedPreferences prefs;

	ListPreference effects;
	Preference effect_color;
	SizeBarPreference effect_size;
	SpeedBarPreference effect_speed;
	DensityBarPreference effect_density;
	AlphaBarPreference effect_alpha;

	boolean showEffect;

	@Override
	protected void onCreate(Bundle icicle) {
		prefResId = R.xml.main_effect_settings;

		// The advert is created and initialised before super.onCreate and shown after the layout
		// is set.
		adverts = new Advert(this, null);
		adverts.init(Advert.APPODEAL);


		super.onCreate(icicle);
		setContentView(R.layout.effect_settings_activity);

		adverts.show(Advert.APPODEAL);


		prefs = getSharedPreferences("wallpaper_settings", Context.MODE_PRIVATE);
		// Must run before addPreferencesFromResource so the inflated preferences read and write
		// the wallpaper_settings file rather than the default one.
		getPreferenceManager().setSharedPreferencesName("wallpaper_settings");
		addPreferencesFromResource(prefResId);


		SwitchPreference show_effect = (SwitchPreference) findPreference("show_effect_key");
		show_effect.setOnPreferenceClickListener(showEffectListener);


		effects = (ListPreference) findPreference("effects");


		effect_color = findPreference("effect_color_key");
		effect_color.setOnPreferenceClickListener(effectColorListener);


		effect_size = (SizeBarPreference) findPreference("effect_size_key");
		effect_speed = (SpeedBarPreference) findPreference("effect_speed_key");
		effect_density = (DensityBarPreference) findPreference("effect_density_key");
		effect_alpha = (AlphaBarPreference) findPreference("effect_alpha_key");



		// Defaults to true when the key is absent; this local flag then tracks the switch.
		showEffect = prefs.getBoolean("show_effect_key", true);
		setPrefEnabled (showEffect);

	}

	Preference.OnPreferenceClickListener showEffectListener = new Preference.OnPreferenceClickListener() {

		@Override
		public boolean onPreferenceClick(Preference preference) {
			if (preference.getKey().equalsIgnoreCase("show_effect_key"))
			{
				// Flips the local flag on each click rather than rereading the preference, which
				// relies on the flag starting equal to the stored value.
				showEffect = !showEffect;

				setPrefEnabled (showEffect);
			}
			return true;
		}
	};

	Preference.OnPreferenceClickListener effectColorListener = new Preference.OnPreferenceClickListener() {

		@Override
		public boolean onPreferenceClick(Preference preference) {
			if (preference.getKey().equalsIgnoreCase("effect_color_key"))
			{
				Intent intent = new Intent (EffectSettingsActivity.this, ColorPaletteActivity.class);
				// Defaults to white when no colour is stored; the palette is started without a
				// request code, so it sends nothing back to onActivityResult.
				int effectColor = prefs.getInt("effect_color_key", Color.WHITE);
				intent.putExtra("effect_color", effectColor);
				startActivity(intent);
			}
			return true;
		}
	};

	/**
	 * Applies one enabled state to the six dependent preferences; each is dereferenced, so this
	 * must run after they are looked up in onCreate.
	 */
	private void setPrefEnabled (boolean e){

		effects.setEnabled(e);
		effect_color.setEnabled(e);
		effect_size.setEnabled(e);
		effect_speed.setEnabled(e);
		effect_density.setEnabled(e);
		effect_alpha.setEnabled(e);

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		if (requestCode == 0) {
			if(resultCode == android.app.Activity.RESULT_OK){
				if (data!=null){
					// A missing extra stores -1, the int value of white.
					int effectColor = data.getIntExtra("back_color", -1);
					prefs.edit().putInt("effect_color_key", effectColor).commit();
					Log.i("EffectSettingsActivity.java-effectColor= ", Integer.toString(effectColor));
				}
			}
		}

	}


	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}

	/**
	 * Resume Advert
	 */
	@Override
	public void onResume() {
		super.onResume();
		adverts.onResume (Advert.APPODEAL);
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
			String key) {

	}
}
