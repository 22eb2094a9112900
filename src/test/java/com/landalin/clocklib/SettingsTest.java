/*
 * Robolectric tests for WallpaperSettings and ColorPickerActivity, built fresh for each test over
 * the "wallpaper_settings" preferences. They check which screen or store page each preference
 * opens, and that the background colour is saved only on an OK result. They also check the share,
 * Facebook and Twitter buttons, and that Back shows the recycled ad and finishes. The picker's
 * round trip is covered: seeding from an extra, the default sliders, slider edits and leaving by
 * Back.
 */
package com.landalin.clocklib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.preference.Preference;
import android.widget.SeekBar;

import com.calldorado.android.ui.SettingsActivity;
import com.landalin.clock.ClockSettingsActivity;
import com.landalin.effects.EffectSettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private SharedPreferences prefs;
	private WallpaperSettings settings;

	@Before
	public void setUp() {
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("wallpaper_settings", Context.MODE_PRIVATE);
		settings = Robolectric.buildActivity(WallpaperSettings.class).setup().get();
	}

	/**
	 * Takes the next started activity off the shadow, so each call sees only what its own click
	 * started.
	 */
	private Intent click(String key) {
		Preference preference = settings.findPreference(key);
		preference.performClick(settings.getPreferenceScreen());
		return shadowOf(settings).getNextStartedActivity();
	}

	@Test
	public void eachSettingOpensItsScreen() {
		assertEquals(ClockSettingsActivity.class.getName(), click("clock_key").getComponent().getClassName());
		assertEquals(EffectSettingsActivity.class.getName(), click("effect_key").getComponent().getClassName());
		assertEquals(SettingsActivity.class.getName(), click("call_id").getComponent().getClassName());
		assertEquals(Uri.parse("market://details?id=com.landalin.weightcontrol"), click("more_apps").getData());

		// The double-tap entry opens no screen; the click must save it as false.
		click("double_tap_setup");
		assertFalse(prefs.getBoolean("double_tap_setup", true));
	}

	@Test
	public void backgroundColourIsSavedOnlyWhenPicked() {
		Preference back = settings.findPreference("back_key");
		ShadowActivity shadow = shadowOf(settings);

		// The first click opens the picker for a result, and an OK carrying back_color is saved
		// under back_key.
		back.performClick(settings.getPreferenceScreen());
		Intent picker = shadow.peekNextStartedActivityForResult().intent;
		assertEquals(ColorPickerActivity.class.getName(), picker.getComponent().getClassName());
		shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("back_color", Color.MAGENTA));
		assertEquals(Color.MAGENTA, prefs.getInt("back_key", 0));

		// A cancelled second pick with no data must leave MAGENTA in place.
		back.performClick(settings.getPreferenceScreen());
		shadow.receiveResult(shadow.peekNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals(Color.MAGENTA, prefs.getInt("back_key", 0));
	}

	@Test
	public void shareFacebookAndTwitterButtonsPostTheStoreLink() {
		settings.findViewById(R.id.shareButton).performClick();
		Intent chooser = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("market://details?id=com.landalin.digclock"));

		// A fake Facebook share activity; once it resolves for a text/plain ACTION_SEND, the
		// Facebook button starts it directly by component.
		ResolveInfo facebook = new ResolveInfo();
		facebook.activityInfo = new ActivityInfo();
		facebook.activityInfo.name = "com.facebook.composer.ShareActivity";
		facebook.activityInfo.packageName = "com.facebook.katana";
		facebook.activityInfo.applicationInfo = new ApplicationInfo();
		facebook.activityInfo.applicationInfo.packageName = "com.facebook.katana";
		shadowOf(settings.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_SEND).setType("text/plain"), facebook);
		settings.findViewById(R.id.fbButton).performClick();
		// The post is read from the application's shadow, where starts made through the
		// application context are recorded.
		Intent posted = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(new ComponentName("com.facebook.katana", "com.facebook.composer.ShareActivity"), posted.getComponent());

		settings.findViewById(R.id.twitButton).performClick();
		Intent tweet = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, tweet.getAction());
		assertTrue(tweet.getDataString().startsWith("https://twitter.com/intent/tweet?text="));
	}

	@Test
	public void backShowsTheRecycledAdAndFinishes() {
		// Back on a fresh settings screen shows the first recycled ad, moves the stored index to 1
		// and stamps prev_show_time within the last five seconds.
		settings.onBackPressed();
		assertTrue(settings.isFinishing());
		assertEquals(1, prefs.getInt("cur_ad_index", 0));
		assertTrue(System.currentTimeMillis() - prefs.getLong("prev_show_time", 0) < 5000);
	}

	@Test
	public void pickerStartsFromTheGivenColourAndReturnsItOnOk() {
		// RED is HSV 0, 1, 1, and the sliders must hold it closely enough for OK to return exactly
		// RED again.
		Intent start = new Intent(RuntimeEnvironment.getApplication(), ColorPickerActivity.class)
				.putExtra("effect_color", Color.RED);
		ColorPickerActivity picker = Robolectric.buildActivity(ColorPickerActivity.class, start).setup().get();
		picker.findViewById(R.id.ok_button).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals(Color.RED, shadowOf(picker).getResultIntent().getIntExtra("back_color", 0));
		assertTrue(picker.isFinishing());
	}

	@Test
	public void pickerStartsFromTheDefaultsAndFollowsItsSliders() {
		ColorPickerActivity picker = Robolectric.buildActivity(ColorPickerActivity.class).setup().get();
		// hue 180, saturation 100 %, brightness 150 of 255
		assertEquals(Color.HSVToColor(new float[] {180, 1, 150 / 255f}), picker.pickedColor());
		((SeekBar) picker.findViewById(R.id.hue_bar)).setProgress(120);
		((SeekBar) picker.findViewById(R.id.brightness_bar)).setProgress(255);
		// Hue progress 120 with full saturation and brightness progress 255 gives HSV 120, 1, 1,
		// pure green, which OK returns.
		picker.findViewById(R.id.ok_button).performClick();
		assertEquals(Color.GREEN, shadowOf(picker).getResultIntent().getIntExtra("back_color", 0));
	}

	@Test
	public void pickerLeftByBackReturnsNothing() {
		// Back never calls setResult, so the result stays RESULT_CANCELED with no intent.
		ColorPickerActivity picker = Robolectric.buildActivity(ColorPickerActivity.class).setup().get();
		picker.onBackPressed();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
		assertNull(shadowOf(picker).getResultIntent());
	}
}
