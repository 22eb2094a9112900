package com.landalin.utilities;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TimerTask;

/**
 *	Класс для воспроизведения звуков
 *	Методы класса
 *		play(context, id) - воспроизвести музыку
 *		fade(..) - изменить уроверь звука
 *		speak(context, id) - воспроизвести речевую фразу
 *		setVolume(volume) - установить уровень звука
 */
public final class PlaySound 
{	
	private final static float FLOAT_VOLUME_MIN = 0;
	private final static float FLOAT_VOLUME_MAX = 1;

	private final static int INT_VOLUME_MIN = 0;
	private final static int INT_VOLUME_MAX = 100;
	private static int iVolume;


	private final static int maxVolume = 90;
	private static  int currentVol = maxVolume;
	
	// ключ - уникальный код фонограммы, MediaPlayer - воспроизводимая музыка
	// Changed, and walked by setVolume, under the class lock, because the fade timer calls
	// setVolume from its own thread.
	private static HashMap<String, MediaPlayer> mpMap = new HashMap<String, MediaPlayer>();
	
	
	// playing сound
	// repeat - будет ли музыка повторяться
    static Context context = null;
	/**
	 * Each call makes a new player keyed by resId as a string. A second call with the same resId
	 * stops and releases the earlier player, then replaces the map entry.
	 */
	public static synchronized void play(Context context, int resId, final boolean repeat)
	{
		// getDeviceVolume reads this context, so fadeIn and fadeOut need this method to have run
		// first.
		PlaySound.context = context;

		MediaPlayer mp = MediaPlayer.create(context, resId);		
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() 
		{
			@Override
			public void onCompletion(MediaPlayer mp) 
			{			
				// Repeat is done by restarting here on completion.
				if (repeat)				
					mp.start();
				else synchronized (PlaySound.class)
				{
					// удаляем из таблицы
					mpMap.values().remove(mp);
					// The entry is removed before release, so the loops in stop, pause and resume
					// never meet a released player.
					mp.stop();
					mp.release();
				}
			}
		});
		
		stop(resId);
		// добавляем в таблицу
		mpMap.put(Integer.toString(resId), mp);
		// устанавливаем максимальную громкость
		mp.setVolume(100,100);
		// начать воспроизведение
		mp.start();	
	}
	
	// изменить уверь звука
	public static synchronized void setVolume(float v)
	{		
		// Only players in the map are changed; players started by speak keep their volume.
		Iterator<String> itr = mpMap.keySet().iterator();
		while (itr.hasNext()) 
		{
		MediaPlayer mp = mpMap.get(itr.next());
			if(mp!=null)
				mp.setVolume(v,v);
		}
	}
	
	// воспроизвести фонограмму по ее пути
	public static synchronized void play(String path, final boolean repeat)
	{
		if(path != null)
		{
			// A path-based player is keyed by the path itself, which stop(String) and
			// pause(String) use.
			MediaPlayer mp = new MediaPlayer();
			try
			{
				mp.setDataSource(path);				
				mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() 
				{					
					@Override
					public void onCompletion(MediaPlayer mp) 
					{
						if (repeat)				
							mp.start();
						else synchronized (PlaySound.class) {
							mpMap.values().remove(mp);
							mp.stop();
							mp.release();
						}
					}
				});
				
				// prepare blocks until the data is ready, so start can follow directly. Only a
				// prepared player goes in the table.
				mp.prepare();
				stop(path);
				// добавить в таблицу
				mpMap.put(path, mp);
				mp.setVolume(100,100);			
				mp.start();
			    
			}catch (IllegalArgumentException e) {
			   e.printStackTrace();
			}catch (SecurityException e) {
			   e.printStackTrace();
			}catch (IllegalStateException e) {
			   e.printStackTrace();
			}catch (IOException e) {
				   e.printStackTrace();
				   mp.release();
				}
		}	    			
	}
	
	// изменить уровень звука, fadeDuration - длительность затухания
	public static void fade(int fadeDuration)
	{		
		try
		{			
			// A positive duration starts from full volume. Zero or less sets silence at once and
			// schedules nothing.
			if (fadeDuration > 0) {
				iVolume = INT_VOLUME_MAX;
			} else {
				iVolume = INT_VOLUME_MIN;
			}
			updateVolume(0);
			if (fadeDuration > 0) {
				// This is a daemon timer, so it does not keep the process alive.
				final java.util.Timer timer = new java.util.Timer(true);
				TimerTask timerTask = new TimerTask() {
					@Override
					public void run() {
						updateVolume(-1);
						// The timer stops once the volume reaches 0, after 100 steps.
						if (iVolume == INT_VOLUME_MIN) {
							timer.cancel();
							timer.purge();
						}
					}
				};
				// The fade takes 100 steps, so 2000 ms gives 20 ms per step. Durations under 100
				// would give 0, so the minimum is 1 ms.
				int delay = fadeDuration / INT_VOLUME_MAX;
				if (delay == 0) {delay = 1;}
				timer.schedule(timerTask, delay, delay);
			}		
			
		}
		catch (Exception e) 
		{ 
			e.printStackTrace(); 
		} 
	}
	
	// обновить уровень звука
	private static void updateVolume(int change) {

		iVolume = iVolume + change;
		if (iVolume  < INT_VOLUME_MIN) {
			iVolume = INT_VOLUME_MIN;
		} else if (iVolume > INT_VOLUME_MAX) {
			iVolume = INT_VOLUME_MAX;
		}

		// This is a log curve. iVolume 0 gives 0, 50 gives about 0.15, and 90 gives 0.5. At 100,
		// log(0) is minus infinity, which makes fVolume infinite until the clamp below brings it
		// to 1.
		float fVolume = 1 - (float) Math.log(INT_VOLUME_MAX - iVolume) / (float) Math.log(INT_VOLUME_MAX);

		if (fVolume < FLOAT_VOLUME_MIN) {
			fVolume = FLOAT_VOLUME_MIN;
		} else if (fVolume > FLOAT_VOLUME_MAX) {
			fVolume = FLOAT_VOLUME_MAX;
		}
		
		PlaySound.setVolume(fVolume);
	}
	
	
	// воспроизведение речевой фразы (акцент на максимальную громкость)
	public static void speak(Context context, int resId, final boolean repeat){
		// Speech players are not put in the map, so stop, pause and setVolume do not affect them.
		MediaPlayer mp = MediaPlayer.create(context, resId);		
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {			
			@Override
			public void onCompletion(MediaPlayer mp) {			
				if (repeat)				
					mp.start();
				else
				{
					mp.stop();
					mp.release();
				}
			}
		});	
		mp.setVolume(maxVolume, maxVolume);
		mp.start();			
	}			
	
	
	// Остановить воспроизведение
	
	// остановить все мелодии
	public static synchronized void stop()
	{	
		Iterator<String> itr = mpMap.keySet().iterator();
		
		// итерация по ключам
		while (itr.hasNext()) 
		{
			MediaPlayer mp = mpMap.get(itr.next());
			
			if(mp!=null)
			{
				mp.stop();				
				mp.release();
			}
		}
		// The map is cleared after the loop, because removing keys while iterating keySet would
		// throw ConcurrentModificationException.
		mpMap.clear(); // очищаем словарь
	}	
	
	// остановить мелодию по ее пути
	public static synchronized void stop(String key){
		MediaPlayer mp = mpMap.get(key);
		
		if(mp!=null)
		{
			mp.stop();
			mp.release();
		}
		mpMap.remove(key);
	}
	
	// остановить мелодию по идентификатору ресурса
	public static synchronized void stop(int key){
		MediaPlayer mp = mpMap.get(Integer.toString(key));
		
		if(mp!=null)
		{
			mp.stop();
			mp.release();
		}
		mpMap.remove(Integer.toString(key));
	}
	
	// приостановить воспроизведение мелодии
	public static void pause(){
		try
		{
			Iterator<String> itr = mpMap.keySet().iterator();
						
							
			while (itr.hasNext()) 
			{
				MediaPlayer mp = mpMap.get(itr.next());
				// There is no null check here; any exception is caught below.
				if(mp.isPlaying())
					mp.pause();				
			}		
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	// приостановить проигрывание мелодии по ключу
	public static void pause(String key){
		if(key != null)
		{
			MediaPlayer mp = mpMap.get(key);
			if(mp!=null)
			{
				mp.pause();			
			}
		}
	}
	
	// возобновить проигрывание мелодии
	public static void resume(){
		
		try
		{
			// Resume resets every mapped player to full volume, ending any fade level.
			setVolume(FLOAT_VOLUME_MAX);
			
			Iterator<String> itr = mpMap.keySet().iterator();					
							
			while (itr.hasNext()) 
			{
				MediaPlayer mp = mpMap.get(itr.next());
				if(mp!=null)
					mp.start();									
			}		
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	// возобновить проигрывание мелодии по ключу
	public static void resume(String key){
		
		if(key != null)
		{
			setVolume(FLOAT_VOLUME_MAX);
			
			MediaPlayer mp = mpMap.get(key);
			if(mp!=null)
				mp.start();
		}
	}

	// постепенное увеличение уровня звука
	public static void fadeIn(final MediaPlayer _player, final int duration) {
		
		final float deviceVolume = getDeviceVolume();
		// Handler() binds to the calling thread's Looper, so call this from a thread that has one.
		final Handler h = new Handler();
		h.postDelayed(new Runnable() {
			private float time = 0.0f;
			private float volume = 0.0f;

			@Override
			public void run() {	
				if (!_player.isPlaying()) {
					_player.start();
				}
				// The volume rises in a straight line every 100 ms. With duration 1000 and device
				// volume 0.5, it reaches 0.25 after 5 ticks and 0.5 after 10.
				time += 100;
				volume = deviceVolume * time / duration;
				_player.setVolume(volume, volume);
				if (time < duration) {
					h.postDelayed(this, 100);
				} 
			}
		}, 100); 
	}

	// постепенное уменьшение уровня звука
	public static void fadeOut(final MediaPlayer _player, final int duration) {
		final float deviceVolume = getDeviceVolume(); 
		 
		final Handler h = new Handler();
		h.postDelayed(new Runnable() {
			private float time = duration;
			private float volume = 0.0f;

			@Override
			public void run() {				
				// A paused player is started again so the fade can be heard.
				if (!_player.isPlaying()) {
					_player.start();
				}
				time -= 100; 
				volume = deviceVolume * time / duration;
				_player.setVolume(volume, volume);
				if (time > 0) {
					h.postDelayed(this, 100);
				} else {
					// The player is released at the end, so the caller must not use it afterwards.
					_player.stop();
					_player.release();
				}
			}
		}, 100);
	}	

	// get системного уровня звука устройства
	public static float getDeviceVolume() {
		AudioManager audioManager = (AudioManager) context.
				getSystemService(Context.AUDIO_SERVICE);
 
		int volumeLevel = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);		 
		 
		// This gives the music stream level as a fraction; for example, level 7 of 15 gives about
		// 0.47.
		return (float)volumeLevel / maxVolume;
	}
}
