package com.landalin.objects;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Класс для отображения "шлейфа" фигуры
 */
class Tail{
	RectF[] tail;
	Paint paint;
	int[] alpha;
	int color;
	
	// конструктор класса
	// head - голова
	// l - длина шлейфа
	// hColor - цвет головы
	// hAlpha - прозрачность головы
	// dir направление шлейфа (0 - вверх, 1 - вниз) 
	Tail(){}
	
	Tail(RectF head, int l, int hColor, int hAlpha, int dir)
	{
		tail = new RectF[l];
		alpha = new int[l];
		
		color = hColor;
		
		int d = -1;
		
		// Any dir other than 1 gives d = -1.
		if(dir == 1)
			d = 1;
		
		// The gap is half the head height, cut to an int.
		int interval = (int)((head.bottom - head.top) / 2);
		
		RectF t = new RectF();
		
		// With dir 1 and a head with top 100 and bottom 120, the gap is 10, so the segment top is
		// 130 and its bottom is 150.
		// With dir 0 the segment sits above the head: its bottom is the gap above the head's top.
		t.top = (d == 1) ? head.bottom + interval : head.top - interval - (head.bottom - head.top);
		
		t.left = head.left;
		t.bottom = t.top + (head.bottom - head.top);
		t.right = head.right;
		
		tail[0] = new RectF(t);
		
		// The tail starts at half the head's opacity; for example, 200 gives 100.
		alpha[0] = hAlpha/2;
		
		initPaints(color, alpha[0]);
		
		for(int i = 1; i < l; ++i)
		{
			// each segment follows the previous one, a gap further from the head
			t.offset(0, d * (interval + t.height()));
			tail[i] = new RectF(t);
		}
	}
	
	// инициализация краски
	private void initPaints(int color, int alpha)
	{
		paint = new Paint();		
		paint.setDither(true);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(color);
		paint.setAlpha(alpha);
	}
	
	// нарисовать хвост
	public void draw(Canvas c){
		for(RectF t : tail)
			c.drawRect(t, paint);
	}
	
	private void initTail()
	{
	}
}
