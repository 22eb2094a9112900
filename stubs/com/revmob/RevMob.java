// Stand-in for the RevMob ad SDK, which cannot be had here: only the members the app calls; it
// opens no ad link.
package com.revmob;

import android.app.Activity;

public class RevMob {

	public static RevMob start(Activity activity, String appId) {
		return new RevMob();
	}

	public void openLink(Activity activity, RevMobAdsListener listener) {
	}
}
