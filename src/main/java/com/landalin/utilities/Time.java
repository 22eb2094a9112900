/*
 * Static helpers that format times as strings: durations in milliseconds or minutes become mm:ss
 * or h:mm, and moments in epoch milliseconds become clock times through Calendar and
 * SimpleDateFormat. No state is kept, so each call stands alone.
 */
package com.landalin.utilities;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class Time {
	
	/**
	 * Minutes are not wrapped into hours: 3,725,000 ms gives 62 minutes and 5 seconds, "62:05".
	 */
	public static String getStrTime(long time)
	{		
		long minute = time / 1000 / 60;
		long sec = time / 1000;
		sec = sec % 60;

		String strTime = String.format("%02d:%02d", minute, sec); 
		return strTime; 	
	}
	
	/**
	 * Seconds are taken modulo 60 and minute is printed as given, e.g. (3, 75) gives "03:15".
	 */
	public static String getStrTime(int minute, int sec){
		sec = sec % 60;
		String strTime = String.format("%02d:%02d", minute, sec); 
		return strTime;
	}
	
	/**
	 * time counts minutes; hour*3600/60 equals hour*60, so 125 gives 2 and 5, "2:05".
	 */
	public static String getHMTime(long time){
		long hour = time / 60;
		long minute = time - hour * 3600 / 60;
		String strTime = String.format("%d:%02d", hour, minute); 
		return strTime;
	}
	
	public static String getHoursMinutes(long time)
	{
		long hour = time / 1000 / 60 / 60;
		long min = time / 1000 / 60;
		min = min % 60;		
		String strTime = String.format("%d:%02d", hour, min);
		return strTime;
	}
	
	public static String getCurrentTime(){
		Calendar cal = Calendar.getInstance();
		long hour = cal.get(Calendar.HOUR_OF_DAY);
		long minute = cal.get(Calendar.MINUTE);
		String strTime = String.format("%d:%02d", hour, minute);
		return strTime;
	}

	public static String getTime(long time)
	{			
		// The clock time of the given moment in milliseconds, e.g. 13:05:09 gives "13:05:09".
		Calendar c = Calendar.getInstance(); 
		c.setTimeInMillis(time);
		
		SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.getDefault()); 
		String strTime = timeFormat.format(c.getTime());
				
	    
		return strTime; 	
	}
	
	/**
	 * Locale.US fixes the AM/PM markers; 13:05 gives "01:05 PM".
	 */
	public static String getTime12(long time){
		Calendar cal = Calendar.getInstance();
		// get time from MiliSeconds
		cal.setTimeInMillis(time);
		SimpleDateFormat formatDate = new SimpleDateFormat("hh:mm a", Locale.US);
		String time12 = formatDate.format(cal.getTime());
		return time12;
	}

}
