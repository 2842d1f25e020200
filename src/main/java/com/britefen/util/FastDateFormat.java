package com.britefen.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A SimpleDateFormat that may be shared between threads: each call holds the lock of this
 * object, as SimpleDateFormat itself keeps state while it formats or parses.
 */
public class FastDateFormat {

	private final SimpleDateFormat format;

	public FastDateFormat(SimpleDateFormat format) {
		this.format = format;
	}

	public synchronized String format(Date date) {
		return format.format(date);
	}

	public synchronized Date parse(String source) throws ParseException {
		return format.parse(source);
	}
}
