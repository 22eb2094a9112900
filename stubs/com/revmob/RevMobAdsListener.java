// Stand-in for the RevMob ad SDK's listener, which cannot be had here: the app overrides none of
// its callbacks.
package com.revmob;

public interface RevMobAdsListener {
}
