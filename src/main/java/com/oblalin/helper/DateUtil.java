/*
 * Helpers for current epoch time in whole seconds and for formatting such times.
 */
package com.oblalin.helper;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateUtil
{
	private static SimpleDateFormat formatter = null;
	private static Date date = new Date();
	
    public static int currentTimeSeconds() {
		// Integer division truncates: 1999 ms gives 1.
		return (int) (System.currentTimeMillis() / 1000);
	}

	/**
	 * Builds a new pattern formatter and reuses one shared Date on each call; the input is
	 * seconds, so 90 becomes 90000 ms.
	 */
	public static String format(long timeSeconds, String format) {
    	formatter = new SimpleDateFormat(format);
    	date.setTime(timeSeconds * 1000);
    	return formatter.format(date);
    }
}
