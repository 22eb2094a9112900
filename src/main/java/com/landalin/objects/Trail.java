package com.landalin.objects;

import android.graphics.Canvas;

/**
 * Класс для отображения для создания шлейфа у отображаемой фигуры 
 */
public class Trail extends MovingObject
{
	int length; // длина шлейфа

	// Конструктор класс
	// x,y - начальное положение
	// size - размер
	// speed - скорость движения
	public Trail(float x, float y, int size, float speed) {
		
		super(x, y, size, speed);
		
		// The tail length is picked at random between 3 and 50.
		length = math.rndRange(3, 50);
		
		tail = new MovingObject.Tail();
	}
	
	// Конструктор класс
	// shape - форма объекта
	// x,y - начальное положение
	// size - размер
	// speed - скорость движения
	// maxLen - максимальная длина шлейфа
	// alpha - прозрачность 
	public Trail(int shape, float x, float y, int maxLen, int size, float spd, int color, int alpha)
	{
		super(shape, x, y, size, spd, color, alpha);

		length = math.rndRange(3, maxLen);
		
		// This comes after super(), so rect and paint already hold this object's values.
		tail = new MovingObject.Tail(rect, length, paint.getColor(), paint.getAlpha(), 0);
	}
	
	@Override
	public void draw(Canvas c){
		
		// The head is drawn first, so the tail covers it wherever they overlap.
		c.drawRect(rect, paint);
		tail.draw(c);
	}

}
