package com.landalin.objects;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.landalin.utilities.Mathematic;

import java.util.Random;

/**
 * Объект луч
 */
public class Ray 
{
	/**
	 * t is in degrees and is a float, so a speed below one still moves it.
	 */
	float t = 0; // параметр для нахождения S
	int time = 360; // время постоения синусоиды
	
	
	Bitmap rayImg; // текстура 
	float X, Y, X0, Y0; // координаты и начальные координаты
	
	float minX, maxX, minY, maxY; // границы положения 
	
	float scaleFactor;

	Paint rayPaint; // параметры отрисовки
	
	int minAlpha; // минимальная непрозрачность
	int maxAlpha; // максимальная непрозрачность
	float alpha; // непрозрачность
	float alphaSpeed; // скорость изменения непрозрачности
	
	int amp; // размер амплитуды
	float speed; // скорость движения
	
	float skewFactor; // коэффициент искажения

	
	float startAngle; // начальный угол поворота
	float angle; // угол на который произошел поворот
	float angleSpeed; // скорость вращения
	
	float rotCenterX; // координаты центра вращения
	float rotCenterY;
	
	Mathematic math;
	
	
		
	// конструктор класса
	// rImg - изображение
	// x,y - координаты
	// width, height - размеры
	// minA, maxA - минимальная и максимальная прозрачность
	// aSpeed - скорость изменения прозрачности
	// a - размер амплитуды
	// s - скорость движения
	// sF - коэффицент искажения
	public Ray(Bitmap rImg, float x, float y, int width, int height, int minA, int maxA, float aSpeed, int a, float s, float sF)
	{
		math = new Mathematic();
		
		rayImg = Bitmap.createScaledBitmap(rImg, width, height, true);
		
		X = x;
		Y = y;
		X0 = x;
		Y0 = y;
		
		rayPaint = new Paint();
		
		minAlpha = minA;
		maxAlpha = maxA;
		// The starting opacity is random, picked by rndRange between the two bounds.
		alpha = math.rndRange(minAlpha,maxAlpha);
		alphaSpeed = aSpeed;
		
		// The direction of the opacity change also starts at random.
		Random rnd = new Random();
		boolean dir = rnd.nextBoolean();
		if(dir)
			alphaSpeed *= -1;
		
		rayPaint.setAlpha((int) alpha);
		
		amp = a;
		speed = s;
		
		skewFactor = sF;
	}
	
	// клонирование
	public Ray(Ray r){
		// The bitmap is shared, not copied, so Destroy on either ray recycles it for both.
		rayImg = r.rayImg;
		
		X = r.X;
		Y = r.Y;
		X0 = r.X0;
		Y0 = r.Y0;
		
		rayPaint = new Paint(r.rayPaint);
		
		minAlpha = r.minAlpha;
		maxAlpha = r.maxAlpha;
		alpha = r.alpha;
		alphaSpeed = r.alphaSpeed;
		
		rayPaint.setAlpha((int) alpha);
		
		amp = r.amp;
		speed = r.speed;
		skewFactor = r.skewFactor;
		
		startAngle = r.startAngle;
		angle = r.angle;
		angleSpeed = r.angleSpeed;
		
		rotCenterX = r.rotCenterX;
		rotCenterY = r.rotCenterY;
	}
	
	// освобождение памяти
	public void Destroy(){
		// Draw, Skew and Rotate must not be called after this.
		rayImg.recycle();
		rayImg = null;
	}
	
	// установить угол
	public void setAngle(float an){
		angle = an;
	}
	
	// установить стартовый угол
	public void setStartAngle(float an){
		startAngle = an;
	}
	
	// установить скорость вращения
	public void setRotSpeed(float rs){
		angleSpeed = rs;
	}
	
	// установить центр вращения
	public void setRotCenter(float cx, float cy){
		rotCenterX = cx;
		rotCenterY = cy;
	}
	
	public void setRotInfo(float cx, float cy, float startAn, float rotSpeed){
		setRotCenter(cx, cy);
		setStartAngle(startAn);
		setRotSpeed(rotSpeed);
	}
	
	// установить скорость
	public void setSpeed(float s){
		speed = s;
	}
	
	// установить непрозрачность
	public void setAlpha(int a){
		alpha = a;
		rayPaint.setAlpha((int) alpha);
	}
	
	// уменьшить непрозрачность
	public void alphaDown(){
		alpha -= alphaSpeed;
	}
	
	// увеличить непрозрачность
	public void alphaUp(){
		alpha += alphaSpeed;
	}
	
	// анимировать непрозрачность
	public void animAlpha()
	{
		// The bound check runs before the step, so alpha can pass a bound by up to alphaSpeed
		// before it turns. With min 50, max 200 and speed 30, alpha goes 190 → 220 → 190.
		if (alpha<=minAlpha || alpha>=maxAlpha)
			alphaSpeed*=-1;
		
		alpha += alphaSpeed;
		
		rayPaint.setAlpha((int) alpha);
	}
	
	protected void Move(float dx, float dy)
	{
		X += dx;
		Y += dy;
	}
	
	
	public void moveX()
	{
		t += speed; // искуственно увеличиваем переменную для нахождения S

		// t wraps at 360 so the sine repeats. Any overshoot is dropped: with speed 7, t goes 357 →
		// 364 → 0.
		if (t >= time) // когда доходит до конца увеличиваем для повторения синусоиды
			t = 0;


		// X swings within X0 ± amp. With amp 20 and t 90, X = X0 + 20.
		X =  X0 + (float)(amp * Math.sin(Math.toRadians(t)));
	}
	
	public void moveY()
	{
		Move(0, speed);
	}
	
	/**
	 * Draw adds its own startAngle rotation on top of the angle given here.
	 */
	public void Rotate(Canvas c, float cx, float cy, float an){
		c.save();
		c.rotate(an, cx, cy);
		Draw(c);
		c.restore();
	}
	
	public void Skew(Canvas c){
		c.save();
		c.skew(skewFactor, 0); // nx - заданный skewFactor, по оси ox
		c.drawBitmap(rayImg, X, Y, rayPaint);
		c.restore();
	}
	
	// нарисовать
	public void Draw(Canvas c){
		c.save();
		// The pivot is the bitmap's top-left corner, because drawBitmap places the image with X,Y
		// as its left and top.
		c.rotate(startAngle, X, Y);
		c.drawBitmap(rayImg, X, Y, rayPaint);
		c.restore();
	}

}
