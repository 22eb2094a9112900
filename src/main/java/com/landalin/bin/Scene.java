/*
 * Holds what the wallpaper draws: a background bitmap filled with one color, an optional moving
 * effect, a number drawn as text, and an optional clock. Every synchronized method locks the same
 * instance, so settings changes and rendering calls take turns. setEffect picks and builds the
 * effect, update advances it, and draw paints the background, effect, text and clock in that
 * order. setBackground has to run before the first draw, because draw paints the background bitmap
 * without a null check.
 */
package com.landalin.bin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;

import com.landalin.effects.Effect;
import com.landalin.effects.EffectParametrs;
import com.landalin.effects.FallingDigits;
import com.landalin.effects.FallingPixels;
import com.landalin.effects.Trails;
import com.landalin.objects.Clock;
import com.landalin.objects.MovingObject;
import com.landalin.utilities.Mathematic;

public class Scene {
    
	/**
	 * Effect indexes for setEffect.
	 */
	public final int NO_EFFECT = 0;
	public final int TRAILS = 1;
	public final int FALLING_DIGITS = 2;
	public final int FALLING_PIXELS = 3;
	
	Clock clock;
	Effect mainEffect, touchEffect;
	private float angle = 0;
	private Paint txtPaint;
	Bitmap background;
	
	private boolean showEffect;
	Resources res;
	/**
	 * num holds the DENSITY value from the last setEffect, and draw prints it at the screen
	 * center.
	 */
	int paintX, paintY, scr_width, scr_height, num; 
	int alpha1, alpha2;
	int offsetDirect;
	
	int back_x, back_y, direction;
	int touchEffectIndex;
	
	boolean scroll, moving;
	boolean isGyro;
	private int centerColor, outColor;

	Mathematic math = new Mathematic();

    public Scene (Context ctx) {
    	math = new Mathematic();
    	
    	res = ctx.getResources();

        touchEffectIndex = 0;
        
        //Flags
        scroll = false;
        offsetDirect = 0;
        showEffect = false;
    }
    
    /**
     * Builds a new white, centered text Paint on each call. Until this runs, txtPaint is null and
     * draw skips the number.
     */
    public synchronized void setTextPaint() {
		txtPaint = new Paint();
		txtPaint.setDither(true);
		txtPaint.setAntiAlias(true);
		txtPaint.setAlpha(255);
		txtPaint.setColor(Color.WHITE);
		txtPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		txtPaint.setTextSize(60);
		txtPaint.setTextAlign(Paint.Align.CENTER);
    }


    /**
     * Releases the clock and the effect through their own destroy methods; destroyEffect also
     * clears showEffect.
     */
    public synchronized void Destroy() {
    	math = null;
    	
    	if(clock!=null) destroyClock();
    	if(mainEffect!=null) destroyEffect();
    }

    ////////////////////////////////////////////////////////////////////////
    // Setters
    ////////////////////////////////////////////////////////////////////////

    public synchronized void setMaxNumbers(int maxNum) {
    }
    
    public synchronized void setMaxSize(int maxSize) {
    }
    
    public synchronized void setMaxSpeed(int maxSpeed) {
    }
   
    public synchronized void setMaxParams(int maxNum, int maxSize, int maxSpeed) {
    }
    
    public synchronized void setMovement(boolean moving) {
    }
    
    public synchronized void setDynamicLights(boolean dLights){
    }
    
    public synchronized void setScrolling (boolean scroll){
    	this.scroll = scroll;
    }
    
    public synchronized void setOffsetDirect (int offsetDirect){
    	this.offsetDirect = offsetDirect;
    	
    }
    
    public synchronized void setTouchEffect(int effect) {
    	this.touchEffectIndex = effect;
    }

    public synchronized void setGyroscope(boolean isGyro) {
        this.isGyro = isGyro;
    }


    /**
     * outColor is the center color with each channel divided by 5 and full alpha: (200, 100, 50)
     * becomes (40, 20, 10). The oColor argument is not read.
     */
    public synchronized void setBackColors(int cColor, int oColor){
    	centerColor = cColor;
    	
    	int red = Color.red(centerColor)/5;
       	int green = Color.green(centerColor)/5;
       	int blue = Color.blue(centerColor)/5;
        	
       	outColor = Color.argb(255, red, green, blue);
    }
    
    // Fills the background bitmap with the center color
    public synchronized void setBackground(PointF fc, int w, int h, int maxSize){
		Paint backPaint = new Paint();
		backPaint.setDither(true);
		backPaint.setAntiAlias(true);
		alpha1 = 255; 
		backPaint.setAlpha(alpha1);
		
		backPaint.setColor(centerColor); 
		
		
		// Builds a new w × h ARGB_8888 bitmap on each call and fills it with centerColor. Width
		// and height must be positive, or createBitmap throws.
		background = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(background);
		c.drawRect(0, 0, w, h, backPaint);

    }
    
    public synchronized void setScreenSize(int w, int h) {
        scr_width = w;
        scr_height = h;
    }
    
    public synchronized void updateScreenSize(int w, int h) {
    	setScreenSize(w, h);
    	
    	// Without an effect this falls back to update(), which does nothing while showEffect is
    	// false.
    	if(mainEffect!=null) mainEffect.setScreenSize(w, h);
    	else update();    	

    }
    
    public synchronized void setClock(float size, int color, String fPath, boolean isTime12) {        
        // The typeface is loaded from the asset path, and the new Clock replaces the field's
        // earlier one.
        Typeface tf = Typeface.createFromAsset(res.getAssets(), fPath);
    	clock = new Clock(tf, size, color);
        clock.setTime12Format( isTime12 );
    }
    
    public synchronized void destroyClock() {
    	if(clock!=null) {
    		clock.Destroy();
        	clock = null;
    	}
    }
    

    public synchronized void destroyEffect() {
    	if(mainEffect!=null) {
            mainEffect.Destroy();
            mainEffect = null;
        }
    	// Clearing showEffect keeps update and draw from calling the now-null mainEffect.
    	showEffect = false;
    }
    
    /**
     * Not synchronized, and it needs clock to be set, so callers run setClock first.
     */
    public void setClockDimens(PointF rc, Point scr) {
    	clock.setDimens(rc, scr);
    }
    
    public void updateClock() {
    }
 
    private synchronized void initObjects(final int w, final int h) {
    	System.gc();
    	setTextPaint();
    }
    

    public synchronized void setEffect(int effectIndex, EffectParametrs params){
    	// mainEffect is cleared first, so an index with no case leaves no effect object. num is
    	// taken from DENSITY whatever the index.
    	mainEffect = null;
    	num = params.Get(EffectParametrs.DENSITY);

    	switch (effectIndex) {
    		case NO_EFFECT:
    			showEffect = false;
    			break;
    		case TRAILS:
    			showEffect = true;
    			// Example: index 1 builds a Trails effect of squares with DENSITY objects, then
    			// initObjects sets them up from the same parameters.
    			mainEffect = new Trails(MovingObject.SQUARE, params.Get(EffectParametrs.DENSITY));
    			mainEffect.initObjects(params);
    			break;
    		case FALLING_DIGITS:
    			showEffect = true;
    			mainEffect = new FallingDigits( params.Get(EffectParametrs.DENSITY));
    			mainEffect.initObjects(params);
    			break;

    		case FALLING_PIXELS:
    			showEffect = true;
    			mainEffect = new FallingPixels(MovingObject.SQUARE, params.Get(EffectParametrs.DENSITY));
    			mainEffect.initObjects(params);
    			break;
    		default:
				break;
    	}
    }
    
    /**
     * Comparisons ignore case and use the literals exactly as written; any other string returns
     * -100.
     */
    public synchronized int getRotation(String gestureRot) {   	
		if(gestureRot.equalsIgnoreCase("No rotation"))	return 0; //No rotation
		else if(gestureRot.equalsIgnoreCase("\u0421lockwise")) return 1; //Clockwise
		else if(gestureRot.equalsIgnoreCase("\u0421ounterclockwise")) return -1; //Counterclockwise
		else return -100;

    }

    public synchronized Bitmap getRandomParticlePict(){
    	return null;
    }

    public synchronized void setTouchEffect(String etoureffect, int x, int y){  
    }


    public synchronized void setDirection(int direction){
        this.direction = direction;
    }
    
    public synchronized void setAngle(float angle){
        this.angle = angle;
    }
    
    public synchronized float getShiftX(){
        // Example: an angle of 0.4 gives a shift of 2.0.
        return angle*5;
    }
    
    public synchronized void setOffset(int dir){
    }
    
    public synchronized void shiftX() {    	
    }
   
    public synchronized void runEffect(int x, int y){
    }
    
    public synchronized void update() {
    	// showEffect is true only after one of the effect cases has set mainEffect.
    	if(showEffect) mainEffect.update();
    }
     
    //Rendering
    public synchronized void draw(Canvas canvas) {
        // save and restore bracket the drawing, so the canvas state after draw matches its state
        // before.
        canvas.save();
        
        //Рисуем бэкграунд
        canvas.drawBitmap(background, 0, 0, null);
        
        if(showEffect) mainEffect.draw(canvas);

    	// The number is printed as a float, so a density of 50 shows as "50.0", centered at half
    	// the screen width and height.
    	if(txtPaint!=null) canvas.drawText(Float.toString(num), scr_width/2, scr_height/2 , txtPaint);
        
    	if(clock!=null) clock.Draw(canvas);
       
        canvas.restore();
    }


}
