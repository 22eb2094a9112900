// Stand-in for the RevMob ad SDK's link, which cannot be had here: the app only names the type.
package com.revmob.ads.link;

public class RevMobLink {
}
