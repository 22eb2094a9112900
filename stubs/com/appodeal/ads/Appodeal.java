// Stand-in for the Appodeal ad SDK, which cannot be had here: only the members the app calls,
// showing no ads.
package com.appodeal.ads;

import android.app.Activity;

public class Appodeal {

	public static void setBannerViewId(int id) {
	}

	public static void initialize(Activity activity, String appKey, int adTypes) {
	}

	public static boolean show(Activity activity, int adTypes) {
		return false;
	}

	public static void onResume(Activity activity, int adTypes) {
	}
}
