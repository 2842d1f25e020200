/*
 * Converts between Java dates and timestamps counted in 100-nanosecond ticks since 1601-01-01 UTC,
 * using a baseline in epoch milliseconds and a scale of 10000.
 */
package com.britefen.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public class ADTimestamp 
{
	private static final long AD_BOT; // the time baseline 
	static {
		Calendar cal = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		// Zeroes the seconds and milliseconds, so the baseline falls exactly at midnight.
		cal.clear();
		cal.set(1601, 0, 1, 0, 0);	 
		AD_BOT = cal.getTime().getTime();
		cal.clear();
		cal = null;
	}
			 
	public static String asDate(long timestamp) 
	{
			try
			{
				// Integer division truncates, so 25000 ticks become 2 ms after the baseline; any
				// exception yields null.
				return GTTimestamp.fastOutDateFormat.format(new Date(AD_BOT + timestamp / 10000L));
			}
			catch(Exception e)
			{
				return null;
			}
	}
				 
	public static Date getDate(long timestamp) 
	{
			 return new Date(AD_BOT + timestamp / 10000L);
	}
	 
	public static long asTimestamp(Date date) 
	{
			 return (date.getTime() - AD_BOT) * 10000L;
	}
}
