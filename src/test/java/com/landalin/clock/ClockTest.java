/*
 * Robolectric tests with native graphics for the clock screens, reading and seeding the
 * "wallpaper_settings" preferences. ClockSettingsActivity is tested by clicking each preference,
 * feeding a result back through its shadow and reading what was saved, and by the show-clock
 * switch enabling or disabling the other entries. ClockSizeActivity's ClockView gets synthetic
 * touch events for a drag and a pinch, and its OK result is checked against a start size of 60.
 * FontListActivity is checked for nine rows showing the current time and for returning the picked
 * font path.
 */
package com.landalin.clock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.landalin.clocklib.ColorPickerActivity;
import com.landalin.clocklib.R;
import com.landalin.utilities.Time;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClockTest {
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		prefs = RuntimeEnvironment.getApplication().getSharedPreferences("wallpaper_settings", Context.MODE_PRIVATE);
	}

	/**
	 * performClick needs the owning screen, which is taken from the activity.
	 */
	static void click(PreferenceActivity activity, String key) {
		Preference preference = activity.findPreference(key);
		preference.performClick(activity.getPreferenceScreen());
	}

	/** Clicks the preference and hands the started activity's result back. */
	static Intent clickForResult(PreferenceActivity activity, String key, Class<?> expected, int resultCode, Intent data) {
		click(activity, key);
		ShadowActivity shadow = shadowOf(activity);
		Intent started = shadow.peekNextStartedActivityForResult().intent;
		assertEquals(expected.getName(), started.getComponent().getClassName());
		shadow.receiveResult(started, resultCode, data);
		return started;
	}

	@Test
	public void clockSettingsSaveWhatEachEditorReturns() {
		ClockSettingsActivity activity = Robolectric.buildActivity(ClockSettingsActivity.class).setup().get();

		// The editor's three float extras have to land under the same keys in the preferences.
		clickForResult(activity, "clock_size_key", ClockSizeActivity.class, Activity.RESULT_OK,
				new Intent().putExtra("clock_rx", 0.25f).putExtra("clock_ry", 0.75f).putExtra("clock_size", 90f));
		assertEquals(0.25f, prefs.getFloat("clock_rx", 0), 0);
		assertEquals(0.75f, prefs.getFloat("clock_ry", 0), 0);
		assertEquals(90f, prefs.getFloat("clock_size", 0), 0);

		clickForResult(activity, "clock_color_key", ColorPickerActivity.class, Activity.RESULT_OK,
				new Intent().putExtra("back_color", Color.RED));
		assertEquals(Color.RED, prefs.getInt("clock_color_key", 0));

		// The font comes back as clock_font but is stored under clock_font_type.
		clickForResult(activity, "clock_font_key", FontListActivity.class, Activity.RESULT_OK,
				new Intent().putExtra("clock_font", "fonts/KBL.TTF"));
		assertEquals("fonts/KBL.TTF", prefs.getString("clock_font_type", null));

		// a cancelled editor saves nothing
		clickForResult(activity, "clock_color_key", ColorPickerActivity.class, Activity.RESULT_CANCELED, null);
		assertEquals(Color.RED, prefs.getInt("clock_color_key", 0));

		// Clicking this two-state preference flips and saves it, ending at true here.
		click(activity, "time_format_key");
		assertTrue(prefs.getBoolean("time_format_key", false));
	}

	@Test
	public void showClockSwitchEnablesTheRest() {
		ClockSettingsActivity activity = Robolectric.buildActivity(ClockSettingsActivity.class).setup().get();
		// From a fresh state one click switches the clock off, and each dependent preference must
		// follow it to disabled.
		click(activity, "show_clock_key");
		assertFalse(prefs.getBoolean("show_clock_key", true));
		for (String key : new String[] {"clock_size_key", "clock_color_key", "clock_font_key", "time_format_key"})
			assertFalse(key, activity.findPreference(key).isEnabled());
		click(activity, "show_clock_key");
		assertTrue(activity.findPreference("clock_font_key").isEnabled());

		// switched off earlier, the screen opens with the rest disabled
		prefs.edit().putBoolean("show_clock_key", false).commit();
		activity = Robolectric.buildActivity(ClockSettingsActivity.class).setup().get();
		assertFalse(activity.findPreference("clock_size_key").isEnabled());
	}

	/**
	 * Builds an event with one pointer per x,y pair and ids 0, 1 and so on; the pair list
	 * 0,5,200,5 gives two pointers 200 apart. The action may carry pointer index bits.
	 */
	private static MotionEvent touch(int action, float... xy) {
		int count = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
		for (int i = 0; i < count; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		return MotionEvent.obtain(0, 0, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	/**
	 * Seeds the stored size before creation so the screen starts at 60; idling the main looper
	 * lets posted work run before the test reads the view.
	 */
	private ClockSizeActivity clockSize() {
		prefs.edit().putFloat("clock_size", 60f).commit();
		ClockSizeActivity activity = Robolectric.buildActivity(ClockSizeActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/**
	 * Clicks OK, checks RESULT_OK and returns the result intent.
	 */
	private static Intent ok(ClockSizeActivity activity) {
		activity.findViewById(R.id.ok_button).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		return shadowOf(activity).getResultIntent();
	}

	@Test
	public void clockIsDraggedFromInsideAndRescaledByAPinch() {
		ClockSizeActivity activity = clockSize();
		ClockView view = activity.clockView;
		float w = view.getWidth(), h = view.getHeight();
		assertTrue(w > 0 && h > 0);

		// The drag starts at the centre, where the clock sits at rx 0.5, and moves it by 32 and 47
		// pixels, so rx becomes 0.5 + 32 / w.
		view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, w / 2, h / 2));
		view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, w / 2 + 32, h / 2 + 47));
		view.onTouchEvent(touch(MotionEvent.ACTION_UP, w / 2 + 32, h / 2 + 47));

		// two fingers spread to 300, then 450, then 900 apart: the size grows by 1.5, then by 2
		float y = 5;
		view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 0, y));
		// POINTER_DOWN with index 1 shifted into the action bits adds the second finger at x 200.
		view.onTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, y, 200, y));
		// The move to 300 adds no factor of its own; 450/300 and 900/450 then give 60 × 1.5 × 2 =
		// 180, the 60 × 3 checked below.
		for (float span : new float[] {300, 450, 900})
			view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 0, y, span, y));

		Intent result = ok(activity);
		// Positions allow 1e-3 for float division, and the size allows 1 pixel.
		assertEquals(0.5f + 32 / w, result.getFloatExtra("clock_rx", 0), 1e-3);
		assertEquals(0.5f + 47 / h, result.getFloatExtra("clock_ry", 0), 1e-3);
		assertEquals(60f * 3, result.getFloatExtra("clock_size", 0), 1);
	}

	@Test
	public void aDragStartingOutsideTheClockLeavesIt() {
		ClockSizeActivity activity = clockSize();
		ClockView view = activity.clockView;
		// A touch at 3,3 lies outside the clock's bounds, so neither the position nor the size may
		// change.
		view.onTouchEvent(touch(MotionEvent.ACTION_DOWN, 3, 3));
		view.onTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100));
		view.onTouchEvent(touch(MotionEvent.ACTION_UP, 100, 100));
		Intent result = ok(activity);
		assertEquals(0.5f, result.getFloatExtra("clock_rx", 0), 1e-6);
		assertEquals(60f, result.getFloatExtra("clock_size", 0), 1e-6);
	}

	@Test
	public void fontListShowsTheTimeInEachFontAndReturnsThePicked() {
		FontListActivity activity = Robolectric.buildActivity(FontListActivity.class).setup().get();
		ListAdapter adapter = activity.getListAdapter();
		// Nine font rows; the row at position 3 stands for fonts/PrintClearly_TT.ttf.
		assertEquals(9, adapter.getCount());
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView row = (TextView) adapter.getView(i, null, activity.getListView());
			assertEquals(Time.getCurrentTime(), row.getText().toString());
			assertNotNull(row.getTypeface());
		}
		// A null view still reaches the list's item click handling with position 3.
		activity.getListView().performItemClick(null, 3, 3);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("fonts/PrintClearly_TT.ttf", shadowOf(activity).getResultIntent().getStringExtra("clock_font"));
		assertTrue(activity.isFinishing());
	}
}
