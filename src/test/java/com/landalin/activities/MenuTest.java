/*
 * Robolectric tests for WallpaperMenuActivity. Each test builds the activity fresh, clicks a
 * button by id and inspects the next activity the shadow records as started. They cover the
 * set-wallpaper, mail, share, store, Facebook and Twitter intents, and how the Facebook and
 * Twitter targets are picked from package-manager entries planted on the shadow. They also cover
 * the toast when no picker resolves, isOnline against the shadow connectivity state, and which
 * buttons finish the activity.
 */
package com.landalin.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
	private WallpaperMenuActivity menu;

	@Before
	public void setUp() {
		menu = Robolectric.buildActivity(WallpaperMenuActivity.class).setup().get();
	}

	/**
	 * Returns null when the click started nothing, which the Facebook check relies on.
	 */
	private Intent click(int id) {
		menu.findViewById(id).performClick();
		return shadowOf(menu).getNextStartedActivity();
	}

	/**
	 * Builds a resolver entry with the package set on both the activity info and its application
	 * info, so either lookup sees the same package.
	 */
	private static ResolveInfo activity(String packageName, String name) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.name = name;
		info.activityInfo.packageName = packageName;
		info.activityInfo.applicationInfo = new ApplicationInfo();
		info.activityInfo.applicationInfo.packageName = packageName;
		return info;
	}

	@Test
	public void buttonsStartWhatTheyName() {
		Intent set = click(R.id.setButton);
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, set.getAction());
		assertEquals(new ComponentName("com.landalin.digclock", "com.landalin.digclock.WallpaperLive"),
				set.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

		// The contact and share buttons start a wrapper whose EXTRA_INTENT carries the real send
		// intent.
		Intent mail = click(R.id.contactButton).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);

		Intent share = click(R.id.shareButton).getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Have a look at this live wallpaper: market://details?id=com.landalin.digclock",
				share.getStringExtra(Intent.EXTRA_TEXT));

		assertEquals(Uri.parse("market://details?id=com.landalin.juice"), click(R.id.appsButton).getData());

		// no Facebook app, no post; the first activity named "facebook" gets it
		assertNull(click(R.id.fbButton));
		// Entries are registered for a text/plain ACTION_SEND, the query the button must match;
		// com.other is listed first to show that an entry of another package is passed over.
		Intent text = new Intent(Intent.ACTION_SEND).setType("text/plain");
		shadowOf(menu.getPackageManager()).addResolveInfoForIntent(text, activity("com.other", "com.other.Share"));
		shadowOf(menu.getPackageManager()).addResolveInfoForIntent(text, activity("com.facebook.katana", "com.facebook.A"));
		shadowOf(menu.getPackageManager()).addResolveInfoForIntent(text, activity("com.facebook.katana", "com.facebook.B"));
		assertEquals("com.facebook.A", click(R.id.fbButton).getComponent().getClassName());

		// a com.twitter client is preferred for the tweet
		Intent web = click(R.id.twitButton);
		// With no Twitter entry yet, the tweet goes to whatever handles the web URI, so no package
		// is set.
		assertNull(web.getPackage());
		assertEquals("A digital clock live wallpaper: http://play.google.com/store/apps/details?id=com.landalin.digclock",
				web.getData().getQueryParameter("text"));
		// This intent must equal the button's own tweet query, with the same action and URI, the
		// message plus store link as text and an empty url, for the planted entry to resolve.
		Intent tweet = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(
				"https://twitter.com/intent/tweet?text=%s&url=%s", menu.getString(R.string.twit_message)
						+ "http://play.google.com/store/apps/details?id=com.landalin.digclock", "")));
		shadowOf(menu.getPackageManager()).addResolveInfoForIntent(tweet, activity("com.twitter.android", "com.twitter.Post"));
		assertEquals("com.twitter.android", click(R.id.twitButton).getPackage());

		// Pro has to leave the menu open, while Exit finishes it.
		menu.findViewById(R.id.proButton).performClick();
		assertFalse(menu.isFinishing());
		menu.findViewById(R.id.exitButton).performClick();
		assertTrue(menu.isFinishing());
	}

	@Test
	public void setWallpaperWithNoPickerShowsTheToast() {
		// With checkActivities on, a start with nothing to resolve fails, and the menu answers
		// that with the toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		menu.findViewById(R.id.setButton).performClick();
		assertEquals(menu.getString(R.string.activity_not_found), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backFinishesAndIsOnlineFollowsTheNetwork() {
		assertTrue(menu.isOnline());
		ConnectivityManager cm = (ConnectivityManager) menu.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network is the offline case that isOnline has to report as false.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertFalse(menu.isOnline());

		menu.onBackPressed();
		assertTrue(menu.isFinishing());
	}
}
