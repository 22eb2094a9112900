/*
 * Runs a live wallpaper: each engine reads its settings from the "wallpaper_settings" preferences,
 * packs the effect values into EffectParametrs, and sets up a Scene that an AnimationThread draws.
 * Any preference change rereads every setting and rebuilds the scene through initScene. Surface
 * size changes go through updateScene, visibility changes pause or resume the thread, and a double
 * tap opens the settings activity. The scene is created in the constructor and handed to the
 * thread in onCreate, and onDestroy stops and joins that thread before dropping the scene.
 */
package com.landalin.bin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.service.wallpaper.WallpaperService;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.landalin.clocklib.R;
import com.landalin.clocklib.WallpaperSettings;
import com.landalin.clocklibutils.Constants;
import com.landalin.utilities.Mathematic;
import com.landalin.effects.ColorPaletteActivity;
import com.landalin.effects.EffectParametrs;
import com.landalin.objects.Particle;

import java.util.ArrayList;
import java.util.HashSet;

public class Wallpaper extends WallpaperService {
    private static final String TAG = "Wallpaper";
    /**
     * The activity started by a double tap, set in onCreate.
     */
    public Class<?> currentSettingsClass;
    @Override
    public void onCreate() {
    	super.onCreate();
        
        currentSettingsClass = WallpaperSettings.class;
       
    }
    
    
    @Override
	public void onDestroy(){
		super.onDestroy();
        Log.d(TAG, "onDestroy");
	}
    
    

	@Override
    public Engine onCreateEngine() {
		return new WallpaperEngine();
	}
   
	/**
	 * Each engine is the change listener for its own preferences, so every settings change
	 * rebuilds its scene.
	 */
	public class WallpaperEngine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener  {


		private static final String TAG = "WallpaperEngine";
		
		private SharedPreferences mPrefs;
		private Scene scene;		
		private AnimationThread animationThread;

		private int screen_width;
		private int screen_height;
		
        /*
         * Parametrs of particle effect
         */
		
		TypedArray particleList;
		Particle[] particles, tParticles;
		ArrayList<Integer> colorList;
		
		TypedArray themeNames;

        /*
		 * 
         * Preference variables
         */
        int clockColor;
        int backColor;
        
        String rotation, fontPath;
        String adEffect;
        String touchEffect;
        boolean isTime12;
        Typeface clockFont;
        
        
       
        float clockRX,  clockRY;
        float clockSize;
        float saturation;
  
        
        int imgIndex = 0;	
        long time;
        boolean firstTouch, doubleTapSetup, showClock, showEffect;
        
        int effectIndex;
        com.landalin.objects.Drop[] dropsFront;
        com.landalin.objects.Drop[] dropsBack;
    	int index = 0;
	
    	EffectParametrs eParametrs;
    	
        Mathematic math;
    	
    	public WallpaperEngine() {
    		super();
        	Log.d(TAG, "WallpaperEngine");
        	rotation = "\u0421lockwise";
        	adEffect = touchEffect = "Particles";
        	imgIndex = 0;
        	backColor = Color.BLACK;

        	firstTouch = false;
        	index = 0;            
            
            // The display size is used until onSurfaceChanged reports the surface's real size.
            Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            screen_width = display.getWidth();
            screen_height = display.getHeight();
            
            mPrefs = Wallpaper.this.getSharedPreferences("wallpaper_settings", Context.MODE_PRIVATE);
            mPrefs.registerOnSharedPreferenceChangeListener(this);
            // Calling the listener with a null key loads every setting and builds the scene here,
            // before onCreate. animationThread is still null at this point, so initScene does not
            // pass the scene to a thread yet.
            onSharedPreferenceChanged( mPrefs, null);
        }



        @Override 
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            Log.d(TAG, "onCreate");
            setTouchEventsEnabled(true);

            // Reuses the scene the constructor built, so the thread gets an already configured
            // scene.
            if (scene == null) {
            	scene = new Scene(Wallpaper.this.getBaseContext());
          	}
            
            // The thread gets the holder and the scene and starts right away; visibility changes
            // later pause or resume it.
            animationThread = new AnimationThread(surfaceHolder, scene);
            animationThread.start();
        }

        @Override
        public void onDestroy() {
            Log.d(TAG, "onDestroy");
        	
            // The thread is stopped and joined before the scene is dropped, so it is not drawing
            // when the field is cleared. Unregistering stops later preference changes from
            // rebuilding a scene for this engine.
            animationThread.stopThread();
            joinThread( animationThread );
            animationThread = null;
            
            scene = null;
            mPrefs.unregisterOnSharedPreferenceChangeListener(this);

            super.onDestroy();
        }
        
        
		@Override
		public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
			// The key argument is ignored: every setting is reread on each change.
			backColor = prefs.getInt("back_key", Color.BLACK);
			
			// The effect index is stored as a string; the default "1" is Scene.TRAILS, and text
			// that is not a number makes parseInt throw.
			effectIndex = Integer.parseInt( prefs.getString("effects", "1") );
			showEffect = prefs.getBoolean("show_effect_key", true);
            int effectColor = prefs.getInt("effect_color_key", Color.WHITE);
            int maxSize = prefs.getInt("effect_size_key", Constants.DEF_SIZE);
            int maxSpeed = prefs.getInt("effect_speed_key", Constants.DEF_SPEED);
            int maxDensity = prefs.getInt("effect_density_key", Constants.DEF_OBJECTS);
            int maxAlpha = prefs.getInt("effect_alpha_key", Constants.DEF_ALPHA);

            // The set is read through mPrefs, the same object the listener is registered on.
            HashSet<String> strColors = (HashSet<String>) mPrefs.getStringSet("string_colors", null);
            colorList = ColorPaletteActivity.getColorsInt(strColors);
			// The parameters are rebuilt from the current screen size on each change.
			eParametrs = new EffectParametrs(screen_width, screen_height, effectColor, maxSize,  maxSpeed, maxDensity, maxAlpha);
            eParametrs.setColors(colorList);
			
			touchEffect = prefs.getString("touch_effect", "Particles");

			doubleTapSetup = prefs.getBoolean("double_tap_setup", true);
					
			showClock = prefs.getBoolean("show_clock_key", true);

			// The clock fields are only reread while the clock is shown; otherwise they keep their
			// earlier values.
			if(showClock) {
				clockRX = prefs.getFloat("clock_rx", 0.5f);
				clockRY = prefs.getFloat("clock_ry", 0.5f);
				
				// getDimension gives the default size in pixels.
				clockSize = prefs.getFloat("clock_size", getResources().getDimension( R.dimen.clock_size) );
				clockColor = prefs.getInt("clock_color_key", Color.WHITE);
				
				fontPath = prefs.getString("clock_font_type", "fonts/DidactGothic.ttf");
				isTime12 = prefs.getBoolean("time_format_key", false);
				
			}
            initScene(screen_width, screen_height);
			

		}


    	private void initScene(int w, int h) {
           
    		// onSurfaceDestroyed clears the scene, and this is where the next preference change
    		// builds a new one.
    		if(scene==null) {
    			
    			scene = new Scene(Wallpaper.this.getBaseContext());
    		}
    		
            scene.setScreenSize(w, h);
                  
            if(showEffect) {
            	scene.setEffect(effectIndex, eParametrs);
            }
            else scene.destroyEffect();
			
			scene.setBackColors( backColor, Color.BLACK);

            scene.setBackground(new PointF(screen_width / 2, screen_height / 2), w, h, eParametrs.Get(EffectParametrs.SIZE));
		

	        if(showClock) {
	        	// setClock must come before setClockDimens, because setClockDimens uses the clock
	        	// that setClock creates.
	        	scene.setClock(clockSize, clockColor, fontPath, isTime12);	        
	        	scene.setClockDimens(new PointF(clockRX, clockRY), new Point(w, h));
	        }
	        else scene.destroyClock();
    			
    		
    		// The running thread draws this scene, also one built anew after onSurfaceDestroyed.
    		if(animationThread!=null) animationThread.setScene(scene);
    		
    	}
    	
    	/**
    	 * Needs scene to be non-null; onSurfaceChanged checks this before calling. The effect is
    	 * rebuilt for the new size, while the clock is only given new dimensions.
    	 */
    	public void updateScene(int width, int height) {    		
            scene.updateScreenSize(width, height);
            
            /*Update effect parametrs and destroy it if showEffect = false*/
            eParametrs.Set(EffectParametrs.SCR_WIDTH, width);
            eParametrs.Set(EffectParametrs.SCR_HEIGHT, height);
            
            if(showEffect) {
            	scene.setEffect(effectIndex, eParametrs);
            }
            else scene.destroyEffect();
    		
			scene.setBackground(new PointF(screen_width / 2, screen_height / 2), width, height, eParametrs.Get(EffectParametrs.SIZE));

	        if(showClock) {	        	
                scene.setClockDimens(new PointF(clockRX, clockRY), new Point(width, height));
	        }
	        else scene.destroyClock();
    	}

        @Override
        public void onVisibilityChanged(boolean visible) {
        	Log.d(TAG, "onVisibilityChanged: " + (visible ? "visible" : "invisible"));
        	
        	if(visible) {
        		// Drawing is paused while the wallpaper is hidden and resumed when it shows again.
        		animationThread.resumeThread();
        	} else {
                animationThread.pauseThread();        		
        	}
        }


        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            // Only the engine's field is cleared; onSurfaceChanged then skips updateScene until a
            // preference change builds a scene again.
            scene = null;
        }


        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
        	Log.d(TAG, "onSurfaceChanged: width: " + width + ", height: " + height );
            
        	// The stored size is what later initScene calls use for the screen and the effect
        	// parameters.
        	screen_width = width;
        	screen_height = height;
            if(scene!=null) updateScene(width, height);
        }
        

    	//Thread's JOIN
    	private void joinThread(final Thread t) {
            // join is retried after each interrupt until the thread has ended; the interrupt
            // itself is dropped.
            boolean retry = true;
            while(retry) {
                try {
                    t.join();
                    retry = false;
                } catch (InterruptedException e) {}
              }    	
    	}
       
        @Override
        public void onTouchEvent(MotionEvent event)
		{

			int eventaction = event.getAction(); 
			
			switch (eventaction) 
			{
				case MotionEvent.ACTION_DOWN:  			              	            	 
		           	if(doubleTapSetup){    
		              	// Example: a first tap at 1000 stores the time. A second tap at 1250 is
		              	// 250 ≤ 300 ms later and opens settings; a tap at 1400 is 400 ms later, so
		              	// it counts as a new first tap and resets the time.
		              	if (firstTouch && (System.currentTimeMillis()-time <= 300)) {
		               		/*launch settings activity*/ 
		               		Intent intent = new Intent(Wallpaper.this.getBaseContext(), currentSettingsClass);                     
		               		// The service is not an Activity, so starting an activity from it
		               		// needs FLAG_ACTIVITY_NEW_TASK.
		               		intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK);
		               		Wallpaper.this.startActivity(intent);
		               		firstTouch = false;
		               	} else {
		               		firstTouch = true;
		               		time = System.currentTimeMillis();    
		               		Log.e("** SINGLE  TAP**"," First Tap time  "+time);
		               	}            
		           	}
										
					break;
					
				}
			// Every event is still passed on to the base Engine, whether or not it was a tap.
			super.onTouchEvent(event);
		}     


    }

}
