/*
 * Exercises the effect settings screen and the colour palette editor under Robolectric, reading
 * results back from the wallpaper_settings preferences. The settings tests build
 * EffectSettingsActivity and bind each BarPreference row to a real SeekBar. They check each
 * slider's range, default and saved value, and that the show-effect switch enables or disables the
 * other entries. The palette tests click grid cells and follow the picker started for a result,
 * whose request code marks the action. They then feed results back and compare the palette list
 * with what is saved.
 */
package com.landalin.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.preference.ListPreference;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.landalin.clocklib.ColorPickerActivity;
import com.landalin.clocklib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class EffectSettingsTest {
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("wallpaper_settings", Context.MODE_PRIVATE);
	}

	/**
	 * getView with no convertView builds a fresh row, so the SeekBar returned reflects the
	 * preference's current state.
	 */
	private static SeekBar bind(BarPreference preference, EffectSettingsActivity activity) {
		View row = preference.getView(null, activity.getListView());
		return (SeekBar) row.findViewById(R.id.bar);
	}

	@Test
	public void effectSettingsSaveTypeAndSliders() {
		EffectSettingsActivity activity = Robolectric.buildActivity(EffectSettingsActivity.class).setup().get();
		ListPreference effects = activity.effects;
		assertEquals("1", effects.getValue());
		effects.setValue("3");
		assertEquals("3", prefs.getString("effects", null));

		// range and default of each slider, and the int it saves
		BarPreference[] bars = {activity.effect_size, activity.effect_speed, activity.effect_density, activity.effect_alpha};
		// Each row is min, max and default. A bar's max is max - min and its progress is value -
		// min, so the size slider (10..150, default 50) shows max 140 and progress 40.
		int[][] rangeAndDefault = {{10, 150, 50}, {1, 40, 10}, {50, 200, 100}, {10, 255, 255}};
		String[] keys = {"effect_size_key", "effect_speed_key", "effect_density_key", "effect_alpha_key"};
		for (int i = 0; i < bars.length; i++) {
			int min = rangeAndDefault[i][0], max = rangeAndDefault[i][1], def = rangeAndDefault[i][2];
			SeekBar bar = bind(bars[i], activity);
			assertEquals(keys[i], max - min, bar.getMax());
			assertEquals(keys[i], def - min, bar.getProgress());
			bar.setProgress(bar.getMax());
			// The preference's listener is called directly. Progress 140 on the size bar saves 140
			// + 10 = 150.
			bars[i].onProgressChanged(bar, bar.getMax(), true);
			assertEquals(keys[i], max, prefs.getInt(keys[i], 0));
			// Binding again builds a new row, so this checks the stored value rather than the old
			// SeekBar.
			assertEquals(keys[i], max - min, bind(bars[i], activity).getProgress());
		}

		// The colour entry starts the palette with the current effect colour, white by default.
		activity.findPreference("effect_color_key").performClick(activity.getPreferenceScreen());
		Intent palette = shadowOf(activity).getNextStartedActivity();
		assertEquals(ColorPaletteActivity.class.getName(), palette.getComponent().getClassName());
		assertEquals(Color.WHITE, palette.getIntExtra("effect_color", 0));
	}

	@Test
	public void showEffectSwitchEnablesTheRest() {
		EffectSettingsActivity activity = Robolectric.buildActivity(EffectSettingsActivity.class).setup().get();
		// One click turns show_effect_key off. That disables every effect entry and also the
		// SeekBar inside the alpha row.
		activity.findPreference("show_effect_key").performClick(activity.getPreferenceScreen());
		assertFalse(prefs.getBoolean("show_effect_key", true));
		for (String key : new String[] {"effects", "effect_color_key", "effect_size_key", "effect_speed_key",
				"effect_density_key", "effect_alpha_key"})
			assertFalse(key, activity.findPreference(key).isEnabled());
		assertFalse(bind(activity.effect_alpha, activity).isEnabled());

		// A new activity reads the saved off state, so effects starts disabled, and a second click
		// enables it again.
		activity = Robolectric.buildActivity(EffectSettingsActivity.class).setup().get();
		assertFalse(activity.findPreference("effects").isEnabled());
		activity.findPreference("show_effect_key").performClick(activity.getPreferenceScreen());
		assertTrue(activity.findPreference("effects").isEnabled());
	}

	/**
	 * With no colours given, string_colors is left as it was. Given colours replace it before the
	 * activity is built.
	 */
	private static ColorPaletteActivity palette(Integer... colors) {
		if (colors.length > 0)
			RuntimeEnvironment.getApplication().getSharedPreferences("wallpaper_settings", Context.MODE_PRIVATE).edit()
					.putStringSet("string_colors", ColorPaletteActivity.getColorsString(new ArrayList<Integer>(Arrays.asList(colors))))
					.commit();
		return Robolectric.buildActivity(ColorPaletteActivity.class).setup().get();
	}

	private static void clickCell(ColorPaletteActivity activity, int position) {
		// getView builds the cell at that position. Its ImageView has the position as its id,
		// which is how it is found.
		View cell = activity.colorAdapter.getView(position, null, activity.mGrid);
		((ImageView) cell.findViewById(position)).performClick();
	}

	private static Intent pickerFor(ColorPaletteActivity activity, int requestCode) {
		// Takes the next activity started for a result and checks it is the colour picker with the
		// expected request code.
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(ColorPickerActivity.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(requestCode, started.requestCode);
		return started.intent;
	}

	private HashSet<Integer> saved() {
		// The palette is saved as a string set, so only membership is compared, not order.
		return new HashSet<Integer>(ColorPaletteActivity.getColorsInt((HashSet<String>) prefs.getStringSet("string_colors", null)));
	}

	@Test
	public void paletteAddsThroughTheInterstitialThenThePicker() {
		ColorPaletteActivity activity = palette();
		// A palette with nothing saved holds white alone. The adapter counts one cell more than
		// the list, so position 1 is the add cell.
		assertEquals(Arrays.asList(Color.WHITE), activity.colorList);
		assertEquals(2, activity.colorAdapter.getCount());

		clickCell(activity, 1);
		// The picker starts only after pending main-looper work runs, so the looper is idled
		// before looking for it.
		shadowOf(Looper.getMainLooper()).idle();
		Intent picker = pickerFor(activity, 1);
		// The picker answers with the chosen colour under back_color. An OK result appends it
		// after white and saves both.
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("back_color", Color.BLUE));
		assertEquals(Arrays.asList(Color.WHITE, Color.BLUE), activity.colorList);
		assertEquals(new HashSet<Integer>(Arrays.asList(Color.WHITE, Color.BLUE)), saved());
	}

	@Test
	public void withOneColourThePickerOpensAtOnce() {
		ColorPaletteActivity activity = palette(Color.RED);
		clickCell(activity, 0);
		// With a single colour, clicking it opens the picker at once. The request code is 0 and
		// the current colour is sent as effect_color.
		Intent picker = pickerFor(activity, 0);
		assertEquals(Color.RED, picker.getIntExtra("effect_color", 0));
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("back_color", Color.CYAN));
		assertEquals(Arrays.asList(Color.CYAN), activity.colorList);

		// cancelled, nothing changes
		clickCell(activity, 0);
		// A cancelled result with no data leaves the list as it was.
		shadowOf(activity).receiveResult(pickerFor(activity, 0), Activity.RESULT_CANCELED, null);
		assertEquals(Arrays.asList(Color.CYAN), activity.colorList);
	}

	@Test
	public void paletteEditsAndDeletesThroughTheDialogAndOkSavesWhatIsShown() {
		ColorPaletteActivity activity = palette(Color.RED, Color.GREEN, Color.BLUE);
		int first = activity.colorList.get(0);

		clickCell(activity, 0);
		// With three colours, clicking a cell shows a dialog with edit, delete and cancel buttons.
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.edit_btn).performClick();
		// Edit opens the picker with request code 2 for the clicked colour. An OK result replaces
		// that colour in place and closes the dialog.
		Intent picker = pickerFor(activity, 2);
		assertEquals(first, picker.getIntExtra("effect_color", 0));
		shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("back_color", Color.YELLOW));
		assertEquals(Color.YELLOW, (int) activity.colorList.get(0));
		assertFalse(dialog.isShowing());

		clickCell(activity, 1);
		int deleted = activity.colorList.get(1);
		ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
		assertEquals(2, activity.colorList.size());
		assertFalse(activity.colorList.contains(deleted));

		clickCell(activity, 1);
		ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
		assertEquals(2, activity.colorList.size());

		// OK saves the list as shown after the edit and delete, then finishes the activity.
		activity.findViewById(R.id.okButton).performClick();
		assertEquals(new HashSet<Integer>(activity.colorList), saved());
		assertTrue(activity.isFinishing());
	}
}
