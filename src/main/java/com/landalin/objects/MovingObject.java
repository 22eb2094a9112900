/*
 * Animates one object drawn as a bitmap, as a circle or square with an optional fading tail, or as
 * a digit of text. Each frame, animate calls update, which turns rotateAngle by rotateSpeed and
 * moves the object by speed in its direction; draw then picks what to paint in the order image,
 * circle, square, digit. An object that leaves the screen respawns at a random point beyond the
 * edge it moves away from, which needs setScreenSize first. X and Y are the top-left corner for
 * images and the centre otherwise, and rect and the tail follow them through updateRect.
 */
package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

import com.landalin.utilities.Mathematic;

import java.util.Random;

public class MovingObject {
	/**
	 * The shape codes choose how draw paints a shape object; the direction codes pick the move in
	 * update and the off-screen placement in setXY(int, float, float).
	 */
	public static final int NO_SHAPE=-1, SQUARE=0, CIRCLE=1;
    public static final int DOWN=0, UP=1, LEFT=2, RIGHT=3;
    int direction;
	public float X, Y, speed, rotateSpeed, boost;
	int rotateDirect;
    /**
     * scale is applied only by scaleRotateAndDraw, about the centre.
     */
    float rotateAngle, center_x, center_y, scale = 1;
	public int size;
	int shape, width, height, radius, length;
	Paint paint;
	RectF rect;
    Tail tail;
	Mathematic math=new Mathematic();
	Random rnd;
	Bitmap img=null;
    String digit;
    
    //Constructors
    //digit objects
	public MovingObject(int _digit, float _x, float _y, Typeface typeFace, int digitSize, float _spd, int color, int alpha) {
		super();
		this.shape = NO_SHAPE;
		this.digit = Integer.toString(_digit);
		// rect is still null here, so the updateRect call inside setXY does nothing for digits.
		setXY(_x, _y);
		setSpeed(_spd);
        initPaints(color, alpha);
        this.paint.setTypeface(typeFace);
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTextSize(digitSize);
	}
	
	//Image objects
	public MovingObject(Bitmap pic, float _x, float _y, int _size, float _spd) {
    	super();
    	digit=null;
        // img is set before setXY so that the centre is taken as X and Y plus half the bitmap.
        img=Bitmap.createScaledBitmap(pic, _size, _size, true);
        setXY(_x, _y);
        setSpeed(_spd);
        rotateDirect=0;
        rotateAngle=0;
        length=0;
    }

    /**
     * Sets no position and no paint; X and Y stay 0 until setParametrs or setXY places the object.
     */
    public MovingObject(Bitmap pic, int _size, float _spd) {
        super();
        digit = null;
        shape = NO_SHAPE;
        img=Bitmap.createScaledBitmap(pic, _size, _size, true);
        setSpeed(_spd);
        rotateDirect=0;
        rotateAngle=0;
        length=0;
    }

    //Geometric objects
    public MovingObject(int _shape, float _x, float _y, int _size, float _spd, int color, int alpha) {
        super();
        this.shape = _shape;
        this.img = null;
        this.digit = null;
        // radius is the integer half of size: 25 gives 12, so rect is 24 wide.
        this.radius = _size/2;
        // rect is built before setXY so that the centre goes through updateRect.
        this.rect=new RectF(_x-radius, _y-radius, _x+radius, _y+radius);
        setXY(_x, _y);
        setSpeed(_spd);
        initPaints(color, alpha);
        this.length=0;
    }

    public MovingObject(int _shape, float _x, float _y, int maxLen, int _size, float _spd, int color, int alpha) {
        super();
        this.shape = _shape;
        this.img = null;
        this.digit = null;
        this.radius = _size/2;
        this.rect=new RectF(_x-radius, _y-radius, _x+radius, _y+radius);
        setXY(_x, _y);
        setSpeed(_spd);
        initPaints(color, alpha);
        // The tail length comes from rndRange(3, maxLen), and the tail takes its colour and alpha
        // from the head's paint, so initPaints has to run first.
        this.length=math.rndRange(3, maxLen);
        tail=new Tail(rect, length, paint.getColor(), paint.getAlpha(),0);
    }

    public MovingObject(float _x, float _y, int _size, float _spd) {
        super();
        // No shape, image or digit is given, so draw shows nothing until a subclass draws.
        shape = NO_SHAPE;
        setXY(_x, _y);
        setSpeed(_spd);
        rotateDirect=0;
        rotateAngle=0;
        length=0;
    }
    
    /**
     * Recycles the bitmap and drops the paint and rect, so the object must not be drawn or moved
     * afterwards.
     */
    public void Destroy() {
    	if(tail!=null) tail.Destroy();
    	if(img!=null) img.recycle();
    	img=null;
    	math=null;
    	rect=null;
    	rnd=null;
    	paint=null;
    	digit=null;
    }
    
    public void setScreenSize(int w, int h) {
    	width=w; height=h; 
    }

	public void setDirection(int dir) {
		this.direction = dir;
    }

	private void initPaints(int color, int alpha) {
        this.paint = new Paint();
        this.paint.setDither(true);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(color);
        this.paint.setAlpha(alpha);
    }

    /**
     * Rescales the current img, so it works only on an image object and starts from a bitmap that
     * is already scaled.
     */
    public void setParametrs(float _x, float _y, int _size, float _spd) {
        this.img=Bitmap.createScaledBitmap(img, _size, _size, true);
        setXY(_x, _y);
        setSpeed(_spd);
        rotateDirect=0;
        rotateAngle=0;
    }

    public void setColor(int color) {
        this.paint.setColor(color);
        if(tail!=null) this.tail.setColor(color);
    }
    
    public void setAlpha(int alpha) {
        this.paint.setAlpha(alpha);
    }

    /**
     * Rotation always runs at half the movement speed: a speed of 4 turns 2 degrees per update,
     * times rotateDirect.
     */
    public void setSpeed(float sp) {
        this.speed=sp;
        this.rotateSpeed=speed/2;
    }
    
    public void setDirectRotate(int dir) {
    	rotateDirect=dir;
    }
    
    public void setRotateAngle(float angle) {
    	rotateAngle=angle;
    }
    
    /**
     * Only shape objects have a rect; the tail is rebuilt from it on every move.
     */
    public void updateRect(float cx, float cy) {
    	if(rect!=null) {
    		rect.left=cx-radius;
    		rect.top=cy-radius;
    		rect.right=cx+radius;
    		rect.bottom=cy+radius;
    		if(tail!=null) tail.update(rect);
    	}
    }

    /**
     * For a bitmap, (x, y) is the top-left corner and the centre lies an integer half of the
     * bitmap in: a 101-pixel image gives 50.
     */
    public void setXY(float x, float y) {
    	this.X=x;
    	this.Y=y;
        if(img!=null) {
        	this.center_x=x+img.getWidth()/2;
        	this.center_y=y+img.getHeight()/2;
        }
        else {
        	this.center_x = x;
        	this.center_y = y;
        	updateRect(x, y);
        }
	}
    
    /**
     * Places the object at (x, y), then moves one coordinate off screen: DOWN negates Y, UP
     * doubles Y, LEFT negates X and RIGHT doubles X. For example, UP with y 600 gives Y 1200, and
     * the second setXY recomputes the centre and rect there.
     */
    public void setXY(int dir, float x, float y) {
		setXY(x, y);
		switch (dir) {
		case DOWN:
			Y *= -1;
			break;
		case UP:
			Y *= 2;
			break;
		case LEFT:
			X *= -1;
			break;
		case RIGHT:
			X *= 2;
			break;
		default:
			break;
		}
		setXY(X, Y);
    }
    
    /**
     * Shifts the top-left corner and the centre together; updateRect is handed X and Y, which
     * equal the centre only for objects that are not images.
     */
    public void Move(float dx, float dy) {
        this.X += dx;
        this.Y += dy;
        this.center_x += dx;
        this.center_y += dy;
        updateRect(X, Y);
    }

    /**
     * Moving down gets extra room: the object respawns only after Y passes three screen heights,
     * then comes back at a Y between minus the height and minus half of it.
     */
    public void moveDown() {
        Move(0, speed);
		if (Y > height * 3) {
			int x = math.rndRange(0, width);
			int y = math.rndRange(height / 2, height);
			setXY(DOWN, x, y);
			setRotateAngle(0);
		}
	}
    
    /**
     * Moves up by speed; below 0, update turns the rotation back to 0 and setXY(UP, ...) places
     * the object at a doubled y, at or below the bottom edge.
     */
    public void moveUp() {
        Move(0, -speed);
		if (Y < 0) {
			int x = math.rndRange(0, width);
			// Uses img, so only image objects can move this way; y is at least half the height, so
			// the doubled Y starts below the visible area.
			int y = math.rndRange(Math.max(img.getHeight(), height / 2), height);
			setXY(UP, x, y);
			setRotateAngle(0);
		}
	}

    /**
     * Adds speed to X, so this moves rightward; past width the object returns at a negated x, at
     * least its own width left of the screen.
     */
    public void moveLeft() {
        Move(speed, 0);
		if (X > width) {
			int x = math.rndRange(img.getWidth(), width);
			int y = math.rndRange(0, height);
			setXY(LEFT, x, y);
			setRotateAngle(0);
		}
	}
    
    /**
     * Subtracts speed from X; below 0 the object returns at double a random x of at least half the
     * width, so at or past the right edge.
     */
    public void moveRight() {
        Move(-speed, 0);
		if (X < 0) {
			int x = math.rndRange(Math.max(img.getWidth(), width / 2), width);
			int y = math.rndRange(0, height);
			setXY(RIGHT, x, y);
			setRotateAngle(0);
		}
	}
    
    public void rotate() {
    	rotateAngle+=rotateSpeed*rotateDirect;
    }
    
    /**
     * Rotates before moving; a direction outside the four codes leaves the object in place but
     * still turns it.
     */
    public void update() {
    	rotate();
		switch (direction) {
		case DOWN:
			moveDown();
			break;
		case UP:
			moveUp();
			break;
		case LEFT:
			moveLeft();
			break;
		case RIGHT:
			moveRight();
			break;
		default:
			break;
		}
    }
    
    public void animate(Canvas canvas) {
    	update();
    	draw(canvas);
    }
    
    /**
     * save and restore confine the scale and rotation to this draw, and both pivot on the centre.
     */
    public void scaleRotateAndDraw(Canvas canvas) {
    	canvas.save();
		canvas.scale(scale, scale, center_x, center_y);
		canvas.rotate(rotateAngle, center_x, center_y);
		draw(canvas);
		canvas.restore();
    }
    
    /**
     * Pivots on X and Y, which for images is the top-left corner rather than the centre.
     */
    public void rotateAndDraw(Canvas canvas) {
    	canvas.save();
    	canvas.rotate(rotateAngle, X, Y);
    	draw(canvas);
    	canvas.restore();
    }
    
    public void draw(Canvas canvas) {
        if(img != null) {
            // Bitmaps are drawn with no paint, so setAlpha and setColor have no effect on them.
            canvas.drawBitmap(img, X, Y, null);
        }
        else if (shape==CIRCLE) {
            canvas.drawCircle(center_x, center_y, radius, paint);
            if(tail!=null) tail.draw(canvas);
        }
        else if (shape==SQUARE) {
            canvas.drawRect(rect, paint);
            if(tail!=null) tail.draw(canvas);
        }
        else if(digit != null) {
        	canvas.drawText(digit, X, Y, paint);
        }
    }
    
    /**
     * Holds a row of rectangles stacked above the head, each half the head's height apart and 20
     * alpha fainter than the one before, never below 20.
     */
    class Tail {
		RectF[] tail;
        int[] alpha;
        int interval, color;
        Paint paint; 
		
		Tail() {};
		
		public void Destroy() {
			tail=null;
			paint=null;
		}
		
		Tail(RectF head, int count, int hColor, int hAlpha, int dir) {
			tail = new RectF[count];
			alpha = new int[count];
			color = hColor;
			// interval is half the head's height: a 24-pixel head leaves 12-pixel gaps.
			interval = (int) ((head.bottom - head.top) / 2);
			// alpha[0] is set after this first update, so the segment alphas count down from it
			// only from the next update on.
			update(head);
			// A head alpha of 200 gives 180 here; any head alpha of 20 or less leaves 20.
			alpha[0] = hAlpha - 20;
			if (alpha[0] <= 0)
				alpha[0] = 20;
			initPaints(color, alpha[0]);
		}
		
		private void initPaints(int color, int alpha) {
	        this.paint = new Paint();
	        this.paint.setDither(true);
	        this.paint.setAntiAlias(true);
	        this.paint.setStyle(Paint.Style.FILL);
	        this.paint.setColor(color);
	        this.paint.setAlpha(alpha);
	    }
		
		public void setColor(int c) {
			this.color=c;
			this.paint.setColor(this.color);
		}
		
		/**
		 * Segment 0 sits interval above the head, with the head's height and width, and each later
		 * segment repeats that above the one before: head top 100, height 24 and interval 12 put
		 * segment 0 at 64 to 88 and segment 1 at 28 to 52. The alphas step down by 20 from
		 * alpha[0], so 180 gives 160, then 140.
		 */
		public void update( RectF head) {
			RectF t=new RectF();
			t.bottom=head.top-interval;
			t.left=head.left;
			t.top=t.bottom-head.height();
			t.right=head.right;
			if(tail[0]==null)
				tail[0]=new RectF(t);
			else
				tail[0].set(t);
			// each segment sits above the previous one and is more transparent
			for(int i=1; i<tail.length; i++) {
				if(tail[i]==null) tail[i]=new RectF();
				tail[i].bottom=tail[i-1].top-interval;
				tail[i].left=tail[i-1].left;
				tail[i].top=tail[i].bottom-tail[i-1].height();
				tail[i].right=tail[i-1].right;
				alpha[i]=alpha[i-1]-20;
				if(alpha[i]<=0) alpha[i]=20;
			}
		}
		
		/**
		 * One paint serves every segment, with its alpha switched before each rectangle.
		 */
		public void draw(Canvas canvas) {
			for(int i=0; i<tail.length; i++) {
				paint.setAlpha(alpha[i]);
				canvas.drawRect(tail[i], paint);
			}
		}
		
	}
}
