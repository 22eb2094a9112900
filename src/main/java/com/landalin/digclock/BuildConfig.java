package com.landalin.digclock;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
