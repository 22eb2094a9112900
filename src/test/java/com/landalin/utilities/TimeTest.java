/*
 * Checks Time's formatters against fixed inputs: durations whose leading field keeps counting past
 * 60 or 24, and clock times in 12- and 24-hour form taken from a local Calendar.
 */
package com.landalin.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class TimeTest {

	@Test
	public void durationsAndClockTimesAsTheirCommentsSay() {
		// 3725000 ms is 3725 s, which is 62 minutes and 5 seconds with no hour field.
		assertEquals("62:05", Time.getStrTime(3725000L));
		assertEquals("01:15", Time.getStrTime(1, 75));
		// 135 minutes is 2 h 15 min, and the hour is not zero-padded.
		assertEquals("2:15", Time.getHMTime(135));
		assertEquals("25:01", Time.getHoursMinutes((25 * 60 + 1) * 60 * 1000L));

		Calendar afternoon = Calendar.getInstance();
		afternoon.set(2026, Calendar.MARCH, 2, 13, 5, 9);
		assertEquals("01:05 PM", Time.getTime12(afternoon.getTimeInMillis()));
		assertEquals("13:05:09", Time.getTime(afternoon.getTimeInMillis()));
		afternoon.set(Calendar.HOUR_OF_DAY, 0);
		// Hour 0 is expected to show as 12 AM, not 00.
		assertEquals("12:05 AM", Time.getTime12(afternoon.getTimeInMillis()));

		// Only the pattern can be checked here: a one- or two-digit hour from 0 to 23, then
		// two-digit minutes.
		assertTrue(Time.getCurrentTime().matches("([01]?[0-9]|2[0-3]):[0-5][0-9]"));
	}
}
