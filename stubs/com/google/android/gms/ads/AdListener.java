// Stand-in for the Google Mobile Ads listener, which cannot be had here: the callbacks the app
// overrides.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdLoaded() {
	}

	public void onAdClosed() {
	}
}
