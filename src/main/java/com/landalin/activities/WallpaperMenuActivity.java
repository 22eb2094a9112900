/*
 * Shows the live-wallpaper menu screen and routes each menu button to a store page, the system
 * wallpaper picker, a feedback email, a share intent or an exit. onCreate creates the Advert
 * helper, registers four ad networks, inflates the Appodeal layout and makes this activity the
 * click listener of every button it finds. onClick matches the clicked view's id against each
 * button field to pick the action. The lifecycle overrides pass back, resume and pause events to
 * the same helper, so onCreate must have run first.
 */
package com.landalin.activities;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.landalin.advert.Advert;

import java.util.List;

public class WallpaperMenuActivity extends Activity implements View.OnClickListener{

	Button myAdsButton;
	Button proButton;
	Button setButton;
	Button contactButton;
	Button exitButton;
	Button fbButton;
	Button vkButton;
	Button twitButton;
	Button rateButton;
	Button shareButton;
	boolean unityAds;
	boolean noInterAds;
	String market;
	String landalinPage;
	String marketLink;
	String siteLink;
	String myAdAppName;
	String myAppName;
	/**
	 * Created in onCreate and used by every lifecycle override and by onClick, so it must be set
	 * before any of them runs.
	 */
	Advert adverts;
	int whatBanner;
	LinearLayout layout_2;
	/**
	 * Registers each network with the helper before the Appodeal banner is shown in onCreate.
	 */
	private void initAds(Advert adverts) {
		adverts.init(Advert.REVMOB);
		adverts.init(Advert.CALLDORADO);
		adverts.init(Advert.STARTAPP);
		adverts.init(Advert.APPODEAL);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		market="Google";
		adverts = new Advert(this, null);
		initAds(adverts);
		// With whatBanner set to 4, the Appodeal layout is inflated first and its banner is shown
		// right after, so the banner's host view already exists.
		whatBanner=4;
			if(whatBanner==4){
				setContentView(R.layout.menu_appodeal);
				adverts.show(Advert.APPODEAL);
			}
			else
				setContentView(R.layout.menu);
		// marketLink and siteLink are prefixes; onClick and postToTwitter append a name to them to
		// build a store link.
		landalinPage="market://search?q=pub:LandaLin";
		marketLink="market://details?id=";
		siteLink="http://play.google.com/store/apps/details?id=";
		myAdAppName="com.landalin.juice";
		// myAppName comes from the app_name string resource and is appended to store prefixes when
		// sharing.
		myAppName= getResources().getString(R.string.app_name);
		// Each button id must exist in the inflated layout; if findViewById returns null, the next
		// call throws.
		myAdsButton = (Button) findViewById(R.id.appsButton);
		myAdsButton.setClickable(true);
		myAdsButton.setOnClickListener(this);
		proButton = (Button) findViewById(R.id.proButton);
		proButton.setClickable(true);
		proButton.setOnClickListener(this);
		setButton = (Button) findViewById(R.id.setButton);
		setButton.setClickable(true);
		setButton.setOnClickListener(this);
		contactButton = (Button) findViewById(R.id.contactButton);
		contactButton.setClickable(true);
		contactButton.setOnClickListener(this);
		exitButton = (Button) findViewById(R.id.exitButton);
		exitButton.setClickable(true);
		exitButton.setOnClickListener(this);
		fbButton = (Button) findViewById(R.id.fbButton);
		fbButton.setClickable(true);
		fbButton.setOnClickListener(this);
        twitButton = (Button) findViewById(R.id.twitButton);
        twitButton.setClickable(true);
        twitButton.setOnClickListener(this); 
        shareButton = (Button) findViewById(R.id.shareButton);
        shareButton.setClickable(true);
        shareButton.setOnClickListener(this);
	}
    /**
     * Returns false when there is no active network, since getActiveNetworkInfo returns null then,
     * and true only when that network is connected or connecting.
     */
    public boolean isOnline() {


        ConnectivityManager cm =
            (ConnectivityManager)getBaseContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }
	
	@Override
	public void onBackPressed() {
		// StartApp receives the back event before the default handling finishes the activity.
		adverts.onBackPressed(Advert.STARTAPP);
	    super.onBackPressed();
	}
	
	@Override
    public void onDestroy() {
		super.onDestroy();
    }
	@Override
	public void onResume() {
	    super.onResume();
	    adverts.onResume(Advert.STARTAPP);
	    adverts.onResume(Advert.APPODEAL);
	}
	@Override
	public void onPause() {

	    super.onPause();
	    // noInterAds is never assigned in this class, so it keeps its default of false and the
	    // helper is paused on every onPause.
	    if(!noInterAds) adverts.onPause();
	}
	@Override
	public void onClick(View v) {
			// The cast works because only Buttons are registered with this listener; ids are
			// tested in order and the first match wins.
			Button button = (Button)v;
			if(button.getId() == myAdsButton.getId()){
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(marketLink+myAdAppName));
				startActivity(intent);
				
			}
			else if (button.getId() == proButton.getId()){
				adverts.openLink();
				
			}
			else if (button.getId() == setButton.getId()){
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// API 16 and above can name the wallpaper service directly, using the pack_name
				// and class_name string resources as its component.
				if (Build.VERSION.SDK_INT >= 16){
					String pack_name =  getResources().getString(R.string.pack_name);
					String class_name =  getResources().getString(R.string.class_name);
				    intent.setAction(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
				    intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
				        new ComponentName(pack_name, class_name));
				    try
				    {
					    startActivity(intent);
				    }
				    catch(ActivityNotFoundException e)
				    {
				    	// If no activity handles the intent, the error is logged and the
				    	// activity_not_found toast is shown instead of crashing.
				    	e.printStackTrace();
				    	Toast.makeText(this, getResources().getString(R.string.activity_not_found),
				    			Toast.LENGTH_LONG).show();
				    }
				}
				else{
					 // Older versions can only open the general chooser, so a toast first tells
					 // the user which wallpaper to pick.
					 String choose_message= getResources().getString(R.string.choose_message) +
				    		 getResources().getString(R.string.wallpaper_name);
				     Toast.makeText(this, choose_message, Toast.LENGTH_LONG).show();
				     intent.setAction(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
				     try
				     {
				    	 startActivity(intent);
				     }
				     catch(ActivityNotFoundException e)
				     {
				    	 e.printStackTrace();
				    	 Toast.makeText(this, getResources().getString(R.string.activity_not_found),
				    			 Toast.LENGTH_LONG).show();
				     }
				}
			}
			else if(button.getId() == contactButton.getId()) {
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.setType("text/plain");
				// EXTRA_EMAIL takes an array of recipients; the body stays empty and the subject
				// is the wallpaper_name string.
				String aEmailList[] = { "feedback@app-contact.example" };
				String mailText;
				mailText="";
				
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.wallpaper_name));
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, mailText);
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, aEmailList);
				 
				startActivity(Intent.createChooser(emailIntent, "Share via"));
			}
			else if(button.getId() == shareButton.getId()) {
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
				shareIntent.setType("text/plain");
				String mailText;

				mailText = getResources().getString(R.string.share_message) +
						marketLink + myAppName;
				
				
				shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, getResources().getString(R.string.wallpaper_name));
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, mailText);
				 
				startActivity(Intent.createChooser(shareIntent, "Share via"));
			}
			else if (button.getId() == exitButton.getId()){
				// The StartApp ad is shown before the activity finishes.
				adverts.show(Advert.STARTAPP);
				finish();
			}
			else if(button.getId() == fbButton.getId()) {
			        // share the store link through the first Facebook activity found, if any
			        Intent shareIntent = new Intent(Intent.ACTION_SEND); 
			        shareIntent.setType("text/plain");
			        shareIntent.putExtra(Intent.EXTRA_TEXT, 
			        		siteLink + myAppName);
			        PackageManager manager = v.getContext().getPackageManager();
			        List<ResolveInfo> list = manager.queryIntentActivities(shareIntent, 0);
			        // Looks through the apps that accept a plain-text send and targets the first
			        // one whose activity class name contains "facebook"; if none matches, the
			        // click does nothing.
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
	 * Puts the store link inside the tweet text and leaves the url parameter empty, then opens the
	 * tweet-intent address.
	 */
	private void postToTwitter() {
		//url. Used to give the TEXT
		String   appLink = "http://play.google.com/store/apps/details?id=";
		String twitterMessage = getResources().getString(R.string.twit_message) + 
				appLink+myAppName;

		//url. Used to give the URL
		String tweetUrl = String.format("https://twitter.com/intent/tweet?text=%s&url=%s",
		    twitterMessage,"");
		Uri tweetUri = Uri.parse(tweetUrl);
		Intent postIntent = new Intent(Intent.ACTION_VIEW, tweetUri);
		//get a list of registered apps that support ACTION_VIEW and the Uri we set
		List<ResolveInfo> list = getPackageManager().queryIntentActivities(postIntent, 0);
		// The loop has no break, so if several com.twitter packages match, the last one listed is
		// used; if none match, the intent goes to any handler of the link.
		for (ResolveInfo resolveInfo : list) {
		  String packageName = resolveInfo.activityInfo.packageName;
		  if (packageName.toLowerCase().startsWith("com.twitter")) {
		    //prefer a Twitter client for ACTION_VIEW
		    postIntent.setPackage(packageName);
		  }
		}
		// startActivity throws ActivityNotFoundException if nothing handles the view intent; this
		// call does not catch it.
		startActivity(postIntent);
	}
}
