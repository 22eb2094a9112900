/*
 * Static holder for the app's identifiers, preference file name, value ranges for the settings, ad
 * identifiers and store link prefixes. The class is final and has only constants.
 */
package com.landalin.clocklibutils;

public final class Constants 
{
	// project name
	public static final String MY_AD_APP_NAME = "com.landalin.bubbles";
	/**
	 * Package names that can be appended to the market and site link prefixes below.
	 */
	public static final String APP_NAME = "com.landalin.chamomile";
	public static final String PRO_NAME = "com.landalin.flowerspro";
	/**
	 * Name of the SharedPreferences file.
	 */
	public static final String SHARED_PREFS_NAME = "wallpaper_settings";
	
	/**
	 * Each setting below has a MIN, a MAX and a DEF value, and each DEF lies within its MIN..MAX
	 * range; for speed that is 10 within 1..40.
	 */
	public static final int MIN_SPEED = 1;
	public static final int MAX_SPEED = 40;
	public static final int DEF_SPEED = 10;
	
	public static final int MIN_OFFSET = 0;
	public static final int MAX_OFFSET = 100;
	public static final int DEF_OFFSET = 50;
	
	/**
	 * Object count ranges from 50 to 200, with 100 as the default.
	 */
	public static final int MIN_OBJECTS = 50;
	public static final int MAX_OBJECTS = 200;
	public static final int DEF_OBJECTS = 100;
	
	public static final int MIN_SATURATION = 0;
	public static final int MAX_SATURATION = 100;
	public static final int DEF_SATURATION = 100;
	
	/**
	 * Hue spans the full 0..360 circle, and the default of 180 sits at the midpoint.
	 */
	public static final int MIN_HUE = 0;
	public static final int MAX_HUE = 360;
	public static final int DEF_HUE = 180;
	
	/**
	 * Brightness and alpha use the 0..255 range of one colour channel.
	 */
	public static final int MIN_BRIGHTNESS = 0;
	public static final int MAX_BRIGHTNESS = 255;
	public static final int DEF_BRIGHTNESS = 150;
	
	/**
	 * The minimum of 10 keeps alpha from reaching zero.
	 */
	public static final int MIN_ALPHA = 10;
	public static final int MAX_ALPHA = 255;
	public static final int DEF_ALPHA = 255;
	
	public static final int MIN_SIZE = 10;
	public static final int MAX_SIZE = 150;
	public static final int DEF_SIZE = 50;
	
	public static final int REAL_FLOW_SIZE = 200;
	
	public static final String ENTRY_ID = "YOUR_ENTRY_ID";
	public static final String AUDIO_ID = "YOUR_AUDIO_ID";
	public static final String BANNER_ID = "YOUR_BANNER_ID";
	public static final String INTEREST_ID = "YOUR_INTEREST_ID";
	public static final String BANNER320_ID = "YOUR_BANNER320_ID";
	public static final String BANNER640_ID = "YOUR_BANNER640_ID";
	public static final String BANNER720_ID = "YOUR_BANNER720_ID";
	public static final String BANNER468_ID = "YOUR_BANNER468_ID";
	
	public final static String STARTAPP_DEV_ID = "YOUR_STARTAPP_DEV_ID";
	public final static String STARTAPP_APP_ID = "YOUR_STARTAPP_APP_ID";
	/**
	 * Selects the store; it matches GOOGLE below.
	 */
	public static final String MARKET = "Google";
	
	public final static String GOOGLE = "Google";
	public final static String SLIDEME = "Slideme";
	public final static String SAMSUNG = "Samsung";

	public final static String GOOGLE_LANDALIN_PAGE = "market://search?q=pub:ExampleDev";
	public final static String SLIDEME_LANDALIN_PAGE = "http://slideme.org/user/exampledev";
	public final static String SAMSUNG_LANDALIN_PAGE = "samsungapps://SellerDetail/exampleseller";
	
	public final static String GOOGLE_MARKET_LINK = "market://details?id=";
	public final static String SLIDEME_MARKET_LINK = "http://slideme.org/application/";
	public final static String SAMSUNG_MARKET_LINK = "samsungapps://ProductDetail/";
	
	public final static String GOOGLE_SITE_LINK = "http://play.google.com/store/apps/details?id=";
	public final static String SLIDEME_SITE_LINK = "http://slideme.org/application/";
	public final static String SAMSUNG_SITE_LINK = "http://play.google.com/store/apps/details?id=";

	/**
	 * Page markup with zero body margin and padding that loads the banner script.
	 */
	public final static String HTML_BANNER = "<html><body style='margin:0;padding:0;'><script type='text/javascript' src='http://ad.leadboltads.net/show_app_ad.js?section_id=YOUR_SECTION_ID'></script></script></body></html>";
	public final static String APP_WALL = "http://ad.leadboltads.net/show_app_wall?section_id=YOUR_SECTION_ID";	
}
