/*
 * Puts several ad networks behind the integer ids ADMOB to APPODEAL, so a caller works with one
 * object and picks a network by number. init(id) prepares one network and must run before show,
 * onResume, onBackPressed or openLink use the same id, because those rely on fields that only init
 * fills. showRecycledAds rotates through the ids given to initRecycledAds, showing at most one per
 * period, and keeps its last show time and next index in SharedPreferences. showInterstitial loads
 * an AdMob interstitial, shows it once it loads, and starts mIntent when it is closed.
 */
package com.landalin.advert;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.revmob.RevMob;
import com.revmob.RevMobAdsListener;
import com.revmob.ads.link.RevMobLink;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

/*
 * This class contains methods that help the advertisement show
 */
public class Advert {
	/**
	 * Minimum gap in milliseconds between recycled shows: 30*1000 = 30000 ms, compared in
	 * showRecycledAds with the stored last show time.
	 */
	public static final long videoShowPeriod = 30*1000;
	
	/**
	 * These ids are the switch values for init, show, onResume and onBackPressed, and the entries
	 * of recycledAds.
	 */
	final static public int ADMOB = 0;
	final static public int REVMOB = 1;
	final static public int STARTAPP = 2;
	final static public int CALLDORADO = 3;
	final static public int APPODEAL = 4;
	
	/**
	 * No switch has a case for ALL, so passing it reaches default and does nothing.
	 */
	final static public int ALL = 5;
	public final static String DEV_HASH = "YOUR_DEV_HASH";
	public final static boolean UNITY3D_DEBUG = false;	
	
	Context context;
	SharedPreferences prefs = null;
	
	Activity activity;
	Intent mIntent;
	
	/*
	 * Admod interstitial
	 */
	private InterstitialAd interstitial;
	/*
	 * Banner
	 */
	AdView adView;
    AdRequest adRequest;
    /*
     * RevMob part
     */
    private RevMob revmob;
    private RevMobLink link;    
    
    /*
     * StartApp part
     */
    private StartAppAd startAppAd;	

	/*
	 * Constructor
	 */
	public Advert(Activity act, Intent intent) {
		activity = act;
		mIntent = intent;
		
		context = activity.getBaseContext();		
		
	}
    
    /*
     * Initialization of advertisement
     */
    public void init(int advert) {
    	// Each case sets up only its own network, so fields for the other networks stay null until
    	// their own case has run.
    	switch (advert) {
		case ADMOB:
	        adRequest = new AdRequest.Builder()  
	        .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)  
	        .build();  
	        
	        // findViewById only finds the banner once the activity's layout holding R.id.adView is
	        // set; show(ADMOB) then loads into this view using adRequest.
	        adView = (AdView)activity.findViewById(R.id.adView);        
			break;
		case REVMOB:
			revmob = RevMob.start(activity, "YOUR_REVMOB_APP_ID");
			
			break;
		case STARTAPP:			
	        StartAppSDK.init(activity, activity.getResources().getString(R.string.start_app_id), false);
	        
	        startAppAd = new StartAppAd(activity);
			
			break;
		case CALLDORADO:
			///Sends a broadcast to Calldorado to initialize its SDK
			Intent intent = new Intent();
			intent.setAction("com.calldorado.android.intent.INITSDK");
			// setPackage limits the broadcast to receivers inside this app's own package.
			intent.setPackage(activity.getApplicationContext().getPackageName());
			activity.sendBroadcast(intent);  
			break;			
		case APPODEAL:
			Appodeal.setBannerViewId(R.id.appodealBannerView);
		    Appodeal.initialize(activity, activity.getResources().getString(R.string.appodeal_app_key), 5);
			break;

		default:
			break;
		}
    }
    
    /*
     *  Index of recycled ads
     */
    int[] recycledAds;
    /**
     * The varargs array is stored as given, and showRecycledAds indexes it from 0, so call this
     * with at least one id before rotating.
     */
    public void  initRecycledAds(int... recycleIndexes) {
    	this.recycledAds = recycleIndexes;
    }
    
	/**
	 * Runs every case of init in a fixed order, so all network fields are ready afterwards.
	 */
	public void initAllAds(){
		init(ADMOB);
		init(REVMOB);
		init(STARTAPP);
		init(CALLDORADO);
		init(APPODEAL);
	}
    
	public void showSlider() {
	}
	
	public void showSplash(Bundle savedInstanceState) {
		StartAppAd.showSplash(activity, savedInstanceState);
	}

	public void openLink() {
		// revmob is set only by init(REVMOB); the empty listener ignores every callback.
		revmob.openLink(activity, new RevMobAdsListener() {});
	}
	
	/*
	 * 	show SINGLE advertising
	 */
    public void show(int advertId) {		
		switch (advertId) {
		case ADMOB:
		     ///Load AdMob ad
	        adView.loadAd(adRequest);			
			break;
		case REVMOB:
			break;
		case STARTAPP:
		     ///STARTAPP get back ad
	        if (startAppAd != null) {
	            // For STARTAPP, showing goes through StartAppAd.onBackPressed, the same call as
	            // onBackPressed(STARTAPP); the null check covers the case where init(STARTAPP)
	            // never ran.
	            startAppAd.onBackPressed();
	        }			
			break;
		case CALLDORADO:
			break;
		case APPODEAL:
		     ///Show Appodeal ad
	        Appodeal.show(activity, 64);			
			break;
		default:
			break;
		}    	
    }
       
    public long prevShowTime;
    public long currentTime;
    int currentAdIndex;
    public void showRecycledAds(String SHARED_PREFS_NAME) {
    	// Preferences are opened by the given name on each call, so different names keep separate
    	// rotation state.
    	prefs = activity.getSharedPreferences(SHARED_PREFS_NAME, Context.MODE_PRIVATE);

		// fetch the data
		prevShowTime = prefs.getLong("prev_show_time", 0);
		currentAdIndex = prefs.getInt("cur_ad_index", 0);
   	 	currentTime = System.currentTimeMillis();
   	 	
   	 	// Example: last show at 10000 and now 45000 gives 35000 > 30000, so an ad shows; at 35000
   	 	// the gap is 25000 and nothing shows. With no stored time, prevShowTime is 0, so the first
   	 	// call passes.
   	 	if ((currentTime - prevShowTime) > videoShowPeriod) {

   	 		show(recycledAds[currentAdIndex]);
   	 		
   	 		currentAdIndex++;
            // The index wraps, so with three ids it goes 2 → 3 → 0 and the stored value stays a
            // valid index.
            if(currentAdIndex >= recycledAds.length) currentAdIndex = 0;
            prefs.edit().putInt("cur_ad_index", currentAdIndex).commit();

   	 		// The time is read after show returns and then saved, so the next period is measured
   	 		// from this show.
   	 		prevShowTime = System.currentTimeMillis();
   	 		
   	 		prefs.edit().putLong("prev_show_time", prevShowTime).commit();   			
   	 	} 
   	 	
   	 	currentAdIndex++;
        if(currentAdIndex >= recycledAds.length) currentAdIndex = 0;
    }
    
    /*
     * 	Interstitial advertising
     */
    public void showInterstitial(){
		// A new interstitial is built on each call, and it reuses the adRequest from init(ADMOB).
		interstitial = new InterstitialAd(activity);
		 // Set the interstitial Ads Unit Id
		interstitial.setAdUnitId(activity.getResources().getString(R.string.inter_id));  
		  
		 // Load an ad request
		interstitial.loadAd(adRequest);
		 // Set the adListener
		interstitial.setAdListener(new AdListener() {
			// onAdLoaded shows the ad as soon as it arrives, and onAdClosed then starts mIntent
			// with request code 1.
			@Override  
			 public void onAdLoaded() {  
				 // Display interstitial when Ads loaded 
				 displayInterstitial();  
			}
			
			@Override
			public void onAdClosed() {
				// See what is behind ad
				activity.startActivityForResult(mIntent, 1);
			}
		});				
	}
    
    public void showRewardedVideo() {
    	Appodeal.show(activity, 128);
    }
    
    /**
     * The isLoaded check keeps show from running on an interstitial that has no ad.
     */
    private void displayInterstitial() {
    	 // If Ads is loaded successfully  
		 if(interstitial.isLoaded()) interstitial.show();
    }
    
    /**
     * Forwards the resume only for STARTAPP and APPODEAL; the other ids do nothing.
     */
    public void onResume(int advertId) {		
		switch (advertId) {
		case ADMOB:
			break;
		case REVMOB:
			break;
		case STARTAPP:
	        if (startAppAd != null) {
	            startAppAd.onResume();
	        }
			break;
		case CALLDORADO:
			break;
		case APPODEAL:
			Appodeal.onResume(activity, 64);
			break;
		default:
			break;
		}		
    }
    
    public void onPause() {
        // Pauses StartApp whatever network is in use; the null check skips it when init(STARTAPP)
        // has not run.
        if (startAppAd != null) {
            startAppAd.onPause();
        }
    }
    
    public void onBackPressed(int advertId) {		
		switch (advertId) {
		case ADMOB:
			break;
		case REVMOB:
			break;
		case STARTAPP:
	        if (startAppAd != null) {
	            startAppAd.onBackPressed();
	        }
			break;
		case CALLDORADO:
			break;
		case APPODEAL:
			break;
		default:
			break;
		}    	
    }
	
}
