/*
 * Custom view that draws a Clock on a black background and lets the user drag it with one finger
 * and resize it with a pinch. setClock must be called before the view is measured, drawn or
 * touched, because onMeasure, onDraw and the touch handlers all use clock. onMeasure gives the
 * clock the view size and the starting relative centre. Drags pass pixel deltas to Clock.Move, and
 * pinches pass a clamped scale factor to Clock.setScaleFactor. Owners read the results back
 * through getClockSize and getClockRelCenter.
 */
package com.landalin.clock;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.support.v4.view.MotionEventCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.landalin.objects.Clock;

public class ClockView extends View {

	Clock clock;
	/**
	 * Starting relative centre from setClock, passed to the clock on each measure pass.
	 */
	PointF relCenter;
	Point screenSize;
	
	Paint txtPaint, backPaint;
	int scr_width, scr_height;
	
	
	/**
	 * Holds the factor from the latest scale event only, not a running product.
	 */
	private float scaleFactor = 1.f;
    private ScaleGestureDetector scaleGestureDetector;
	
	public ClockView(Context context) {
        super(context);
		init(context);
	}

	public ClockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        
    }
	
	public ClockView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        
    }
	

	public void init(Context context) {
		scaleGestureDetector = new ScaleGestureDetector(context, new ScaleListener());
		txtPaint = new Paint();
		txtPaint.setColor(Color.WHITE);
		txtPaint.setStyle(Paint.Style.FILL);
		txtPaint.setTextSize(40);
		txtPaint.setStrokeWidth(1);
		txtPaint.setTextAlign(Paint.Align.CENTER);
		backPaint = new Paint();
		backPaint.setDither(true);
		backPaint.setAntiAlias(true);
		backPaint.setStyle(Paint.Style.FILL);
		backPaint.setAlpha(255);
		backPaint.setColor(Color.BLACK);
	}
    
    
    public void setClock(float rx, float ry, Resources res, float size, int color, String fontPath, boolean isTime12){
        // Builds the typeface from the assets path given by the caller, then creates the clock
        // with it, the size and the color.
        Typeface font =  Typeface.createFromAsset(res.getAssets(), fontPath);
		clock = new Clock(font, size, color);
        clock.setTime12Format(isTime12);
		clock.setPosAndSize();
        relCenter = new PointF(rx,ry);
        // Left empty here; onMeasure fills in the width and height.
        screenSize = new Point();
	}
    
    public float getClockSize(){
    	return clock.getSize();
    }
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Takes the spec sizes whatever their mode, so the view claims all the space its parent
		// offers.
		scr_width = MeasureSpec.getSize(widthMeasureSpec);		
		scr_height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(scr_width, scr_height);
		if(screenSize == null)
			screenSize = new Point();
		screenSize.x = scr_width;
		screenSize.y = scr_height;
		// Repeated on every measure pass, so the clock is laid out again whenever the view size
		// changes.
		clock.setDimens(relCenter, screenSize);
	}

	
	@Override
	protected void onDraw(Canvas canvas) {
		 super.onDraw(canvas);
		 // Fills the whole view in black each frame before drawing the clock, so earlier clock
		 // positions are wiped.
		 canvas.drawRect(0, 0, scr_width, scr_height, backPaint);
		 clock.Draw(canvas);
	}

    
    private int mActivePointerId = -1;
    
    boolean clockSelected = false;
    float mLastTouchX, mLastTouchY;
    @Override
	public boolean onTouchEvent(MotionEvent e) {
		// Every event goes to the scale detector first, so a pinch can resize the clock while the
		// switch below handles dragging.
		scaleGestureDetector.onTouchEvent(e);
        invalidate();
		final int action = e.getAction();
	    float x,y;
	    switch (action) {
	        case MotionEvent.ACTION_DOWN: {
	            final int pointerIndex = MotionEventCompat.getActionIndex(e);
	            x = MotionEventCompat.getX(e, pointerIndex);
	            y = MotionEventCompat.getY(e, pointerIndex);
	            // Only a touch that starts inside the clock turns on dragging for the rest of the
	            // gesture.
	            clockSelected = clock.inSide(x, y);
	            // Remember where we started (for dragging)
	            mLastTouchX = x;
	            mLastTouchY = y;
	            Log.i("clockSelected= ",Boolean.toString(clockSelected));
	            // Save the ID of this pointer (for dragging)
	            mActivePointerId = MotionEventCompat.getPointerId(e, 0);
	            break;
	        }

	        case MotionEvent.ACTION_MOVE: {
	            // Find the index of the active pointer and fetch its position
	            final int pointerIndex = MotionEventCompat.findPointerIndex(e,mActivePointerId);
	            x = MotionEventCompat.getX(e, pointerIndex);
	            y = MotionEventCompat.getY(e, pointerIndex);
	            if(clockSelected == true){
		            // Calculate the distance moved
		            final float dx = x - mLastTouchX;
		            final float dy = y - mLastTouchY;
		            clock.Move(dx, dy);
		            // Remember this touch position for the next move event
		            mLastTouchX = x;
		            mLastTouchY = y;
		            invalidate();
	            }
	            break;
	        }

	        case MotionEvent.ACTION_UP: {
	        	// Lifting the last finger ends the drag; the next ACTION_DOWN must hit the clock
	        	// again.
	        	clockSelected = false; 
	            mActivePointerId = -1;
	            break;
	        }

	        case MotionEvent.ACTION_CANCEL: {
	            mActivePointerId = -1;
	            break;
	        }
	        
	        case MotionEvent.ACTION_POINTER_UP: {
	            final int pointerIndex = MotionEventCompat.getActionIndex(e);
	            final int pointerId = MotionEventCompat.getPointerId(e, pointerIndex);

	            if (pointerId == mActivePointerId) {
	                // This was our active pointer going up. Choose a new
	                // active pointer and adjust accordingly.
	                final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
	                mLastTouchX = MotionEventCompat.getX(e, newPointerIndex);
	                mLastTouchY = MotionEventCompat.getY(e, newPointerIndex);
	                mActivePointerId = MotionEventCompat.getPointerId(e, newPointerIndex);
	            }
	            break;
	        }
	    }
	    return true;
	}
    

    
    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The detector reports the ratio since the previous scale event. That ratio is clamped
            // to 0.3–2.0, so 2.5 becomes 2.0 and 0.1 becomes 0.3.
            scaleFactor = detector.getScaleFactor();
            Log.i("detector.getScaleFactor()= ",Float.toString(detector.getScaleFactor()));
            scaleFactor = Math.max(0.3f, Math.min(scaleFactor, 2.0f));
            clock.setScaleFactor(scaleFactor);

            invalidate();
            return true;
        }
    } 
    
    
    /**
     * Reads the centre from the clock rather than relCenter, so it includes any moves made since
     * setClock.
     */
    public PointF getClockRelCenter(){
    	return clock.getRelCenter();
    }
    
    
    @Override
    public boolean performClick() {
        super.performClick();
        return true;
    }

}
