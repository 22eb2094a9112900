// Stand-in for the StartApp ad SDK, which cannot be had here: only the member the app calls.
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {

	public static void init(Activity activity, String appId, boolean returnAds) {
	}
}
