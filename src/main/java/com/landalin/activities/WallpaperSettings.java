/*
 * Shows the wallpaper preference screen, stored in the wallpaper_settings preferences file, with
 * an ad banner and social share buttons in the same layout. onCreate points the PreferenceManager
 * at that file, inflates the preference XML, creates the Advert helper and reads the no_inter_ads
 * string to decide whether interstitial ads run. It then wires the button and preference click
 * listeners. Back, resume and pause events go to the helper, gated by noInterAds. The
 * shared-preference listener registered in onCreate is removed in onDestroy.
 */
package com.landalin.activities;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.calldorado.android.ui.SettingsActivity;
import com.landalin.advert.Advert;

import java.util.List;

public class WallpaperSettings extends PreferenceActivity implements View.OnClickListener,
	SharedPreferences.OnSharedPreferenceChangeListener {
	
	Intent intent;
	Boolean myAdsClick;
	boolean unityAds;
	boolean noInterAds;

	public SharedPreferences prefs = null;
	Button proButton;
	Button fbButton;
	Button vkButton;
	Button twitButton;
	Button shareButton;
	/**
	 * This public field is read once, in onCreate; a different value set before onCreate changes
	 * which preference XML is inflated.
	 */
	public int prefResId = R.xml.wallpaper_settings;


	Advert adverts;
	
	private WallpaperSettings _self = null;
	
	// Handles clicks on the call_id and more_apps preferences
	Preference.OnPreferenceClickListener clickListener = new Preference.OnPreferenceClickListener() {
		
		@Override
		public boolean onPreferenceClick(Preference preference) {
			// The keys are compared ignoring case; the two checks run one after the other, and
			// returning true marks the click as handled.
			String prefKey = preference.getKey();
			Log.i("prefKey= ", prefKey);
			if(prefKey.equalsIgnoreCase("call_id")){
				// Opens the Calldorado settings screen in a new task, clears any instance above it
				// and keeps it out of recents.
				Intent intent = new Intent(getBaseContext(), SettingsActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
				startActivity(intent);
			}
			if(prefKey.equalsIgnoreCase("more_apps")){
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse("market://details?id=com.landalin.weightcontrol"));
				startActivity(intent);
			}
			return true;
		}
	};
	private void initAds(Advert adverts) {
		adverts.init(Advert.REVMOB);
		adverts.init(Advert.STARTAPP);
		adverts.init(Advert.CALLDORADO);
		adverts.init(Advert.APPODEAL);
	}
	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		_self = this;
		// Opens the same file the PreferenceManager is told to use next, so prefs and the inflated
		// preferences share one store; the name must be set before addPreferencesFromResource for
		// the XML defaults to land there.
		prefs = getSharedPreferences("wallpaper_settings", MODE_PRIVATE);
		getPreferenceManager().setSharedPreferencesName("wallpaper_settings");
		addPreferencesFromResource(prefResId);
		myAdsClick = prefs.getBoolean("my_ads_click", false);
		
		adverts = new Advert(this, null);	
		initAds(adverts);
		// Any no_inter_ads value other than "no" (ignoring case) turns interstitials off: "No"
		// keeps them on, and "yes" turns them off.
		if(getResources().getString(R.string.no_inter_ads).equalsIgnoreCase("no"))
			noInterAds = false;
		else
			noInterAds = true;
		// Recycled interstitials are set up only when interstitials are enabled.
		if(!noInterAds)
			adverts.initRecycledAds(Advert.STARTAPP, Advert.REVMOB);
				
        // PreferenceActivity shows its preferences in a ListView, so this layout must contain one
        // with the android list id.
        setContentView(R.layout.main_appodeal);
		adverts.show(Advert.APPODEAL);
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
		proButton = (Button) findViewById(R.id.proButton);
		proButton.setClickable(true);
		proButton.setOnClickListener(this);
		// The pro button is given a listener but hidden, so users cannot reach its branch in
		// onClick.
		proButton.setVisibility(View.GONE);
		fbButton = (Button) findViewById(R.id.fbButton);
		fbButton.setClickable(true);
		fbButton.setOnClickListener(this);
        twitButton = (Button) findViewById(R.id.twitButton);
        twitButton.setClickable(true);
        twitButton.setOnClickListener(this);
        shareButton = (Button) findViewById(R.id.shareButton);
        shareButton.setClickable(true);
        shareButton.setOnClickListener(this);
        
		// call_id and more_apps must exist in the XML because their results are used without a
		// null check; shake is checked before use.
		Preference myPref = findPreference("call_id");
        // Set the click listener.
		myPref.setOnPreferenceClickListener(clickListener);
		Preference free_app = findPreference("more_apps");
        // Set the click listener.
		free_app.setOnPreferenceClickListener(clickListener);

		CheckBoxPreference myPrefCB =
				(CheckBoxPreference) findPreference("shake");

		if (myPrefCB != null) {
			// The shake checkbox stays visible but cannot be toggled.
			myPrefCB.setEnabled(false);
		}

	}
	
	@Override
	public void onBackPressed() {
		// A recycled interstitial is shown before leaving, only when interstitials are enabled.
		if(!noInterAds) adverts.showRecycledAds("wallpaper_settings");
	    super.onBackPressed();
	}
	@Override
	public void onResume() {
	    super.onResume();
	    // StartApp resumes only when interstitials are enabled; the Appodeal banner always
	    // resumes.
	    if(!noInterAds) adverts.onResume(Advert.STARTAPP);
	    adverts.onResume(Advert.APPODEAL);
	}
	@Override
	public void onPause() {

	    super.onPause();
	    if(!noInterAds) adverts.onPause();
	}
	@Override
	protected void onDestroy() 
	{

		// Removes the listener registered in onCreate, before the activity is torn down.
		getPreferenceManager().getSharedPreferences()
				.unregisterOnSharedPreferenceChangeListener(this);
		
		super.onDestroy();
		
	}
	
	/**
	 * Empty, so preference changes are saved but this screen does not react to them.
	 */
	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs,
			String key) {
	}
	@Override
	public void onClick(View v) {
			Button button = (Button)v;
			// A new view intent is built on every click, but only the pro branch uses it.
			intent = new Intent(Intent.ACTION_VIEW);
			if (button.getId() == proButton.getId()){
				intent.setData(Uri.parse("market://details?id=com.landalin.juice"));
				startActivity(intent);
			}
			else if(button.getId() == shareButton.getId()) {
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				String mailText;

				mailText = getResources().getString(R.string.share_message) +
						"market://details?id="+getResources().getString(R.string.app_name);
				
				
				shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.wallpaper_name));
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, mailText);
				 
				startActivity(Intent.createChooser(shareIntent, "Share via"));

			}
			else if(button.getId() == fbButton.getId()) {
				//creating the intent
			        Intent shareIntent = new Intent(Intent.ACTION_SEND);
			        shareIntent.setType("text/plain");
			        shareIntent.putExtra(Intent.EXTRA_TEXT, 
			        		"http://play.google.com/store/apps/details?id="+getResources().getString(R.string.app_name));

			        PackageManager manager = v.getContext().getPackageManager();
			        List<ResolveInfo> list = manager.queryIntentActivities(shareIntent, 0);
			        // Uses the first app that accepts a plain-text send and whose activity class
			        // name contains "facebook"; if none matches, nothing is started.
			        for (ResolveInfo resolveInfo : list) {
			        	if (resolveInfo.activityInfo.name.contains("facebook")) {  
			        		ActivityInfo activity = resolveInfo.activityInfo;
			        		ComponentName name= new ComponentName(activity.applicationInfo.packageName, activity.name);
			        		shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);        
			        		shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|
			        				Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			        		shareIntent.setComponent(name);
			        		v.getContext().startActivity(shareIntent);   
			        		break;
			        	}
			        }
			}
			else if(button.getId() == twitButton.getId()) {
			        postToTwitter();
			}
     }
	/**
	 * Puts the store link inside the tweet text, leaves the url parameter empty and opens the
	 * tweet-intent address.
	 */
	private void postToTwitter() {
		//url. Used to give the TEXT
		String twitterMessage =  getResources().getString(R.string.twit_message) + "http://play.google.com/store/apps/details?id="+
				getResources().getString(R.string.app_name);
		//url. Used to give the URL
		String tweetUrl = String.format("https://twitter.com/intent/tweet?text=%s&url=%s",
		    twitterMessage,"");

		Uri tweetUri = Uri.parse(tweetUrl);
		Intent postIntent = new Intent(Intent.ACTION_VIEW, tweetUri);
		//get a list of registered apps that support ACTION_VIEW and the Uri we set
		List<ResolveInfo> list = getPackageManager().queryIntentActivities(postIntent, 0);
		// With no break in the loop, the last matching com.twitter package is used; with no match,
		// any handler of the link can open it.
		for (ResolveInfo resolveInfo : list) {
		  String packageName = resolveInfo.activityInfo.packageName;
		  if (packageName.toLowerCase().startsWith("com.twitter")) {
		    //prefer a Twitter client for ACTION_VIEW
		    postIntent.setPackage(packageName);
		  }
		}
		startActivity(postIntent);
	}
}
