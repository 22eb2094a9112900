/*
 * Robolectric tests for Advert. One runs every network id from ADMOB to ALL through show, resume
 * and back after initAllAds, then checks the SDK-start broadcast. Another drives the recycled
 * rotation through the shared preferences named "ads". A third checks that the interstitial's
 * follow-on intent starts only after the main looper runs.
 */
package com.landalin.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class AdvertTest {
	private Activity activity;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@Test
	public void everyNetworkInitsShowsResumesPausesAndGoesBack() {
		AdView banner = new AdView(activity, null);
		banner.setId(R.id.adView);
		activity.setContentView(banner);
		Advert advert = new Advert(activity, null);
		advert.initAllAds();
		// Relies on the network ids being consecutive ints from ADMOB up to ALL.
		for (int id = Advert.ADMOB; id <= Advert.ALL; id++) {
			advert.show(id);
			advert.onResume(id);
			advert.onBackPressed(id);
		}
		advert.onPause();
		advert.openLink();
		advert.showRewardedVideo();
		advert.showSplash(null);

		// the caller-ID SDK is asked to start within this app only
		Intent broadcast = shadowOf(activity.getApplication()).getBroadcastIntents().get(0);
		assertEquals("com.calldorado.android.intent.INITSDK", broadcast.getAction());
		assertEquals(activity.getPackageName(), broadcast.getPackage());
	}

	@Test
	public void recycledAdsRotateAndWrapAtMostOnceIn30Seconds() {
		SharedPreferences prefs = activity.getSharedPreferences("ads", Context.MODE_PRIVATE);
		Advert advert = new Advert(activity, null);
		advert.initRecycledAds(Advert.STARTAPP, Advert.REVMOB, Advert.APPODEAL);
		// With three recycled ads, each show advances the stored index by one modulo three: 1, 2,
		// a wrap to 0, then 1.
		int[] expected = {1, 2, 0, 1};
		for (int next : expected) {
			// Backdating the last show by more than videoShowPeriod makes every call in the loop
			// eligible to show.
			prefs.edit().putLong("prev_show_time", System.currentTimeMillis() - Advert.videoShowPeriod - 1).commit();
			advert.showRecycledAds("ads");
			assertEquals(next, prefs.getInt("cur_ad_index", -1));
		}
		// Without backdating, this call falls inside the period and shows nothing, so index and
		// time stay as they were.
		long shown = prefs.getLong("prev_show_time", 0);
		advert.showRecycledAds("ads");
		assertEquals(1, prefs.getInt("cur_ad_index", -1));
		assertEquals(shown, prefs.getLong("prev_show_time", 0));
	}

	@Test
	public void theInterstitialStartsItsIntentWhenClosed() {
		Intent behind = new Intent(activity, Activity.class);
		Advert advert = new Advert(activity, behind);
		advert.init(Advert.ADMOB);
		advert.showInterstitial();
		assertNull(shadowOf(activity).getNextStartedActivityForResult());

		// The follow-on start waits for queued main-thread work, so nothing is started before
		// idle(); it then comes with request code 1.
		shadowOf(Looper.getMainLooper()).idle();
		ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(behind, started.intent);
		assertEquals(1, started.requestCode);
	}
}
