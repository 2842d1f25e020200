/*
 * Converts LDAP generalized-time strings to the configured display format by trying three parse
 * patterns in turn, returning null when none fits. The formatters are static and shared, and
 * getDisplayDate is synchronized so that calls use them one at a time.
 */
package com.britefen.util;

import com.britefen.singletons.ReadWriteFileSingleton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * CLASS GTTimestamp
 * This class converts LDAP generalized time strings to a common formatted date/time string.
 *
 */

public class GTTimestamp  {

	private static SimpleDateFormat offsetTimeFormat = new SimpleDateFormat("yyyyMMddHHmmssZ");
	private static SimpleDateFormat fractionTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss.0Z");
	private static SimpleDateFormat microsTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss.000000Z");
	/**
	 * The display pattern is read from ReadWriteFileSingleton once, when the class loads.
	 */
	private static SimpleDateFormat displayTimeFormat =  new SimpleDateFormat(ReadWriteFileSingleton.getFormatDate(),Locale.getDefault());
	private static FastDateFormat offsetTimeParser = new FastDateFormat(offsetTimeFormat);
	private static FastDateFormat fractionTimeParser = new FastDateFormat(fractionTimeFormat);
	static public FastDateFormat fastOutDateFormat = new FastDateFormat(displayTimeFormat);

	public synchronized static String getDisplayDate(String ldapStringIn) {

		Date fulldate = null;
		String ldapString = ldapStringIn;
		// A string of digits and dots ending in Z gets GMT in place of the Z, so the Z pattern
		// letter can parse it as a UTC zone.
		if (ldapStringIn.matches("[\\.0-9]+Z")) {
			ldapString = ldapString.replaceAll("Z", "GMT");
		}

		try {
			fulldate = offsetTimeParser.parse(ldapString);
			return fastOutDateFormat.format(fulldate);
		}
		catch(ParseException pex) {
			// In the fallback patterns .0 and .000000 are literal text, so only those exact
			// fractions match.
			try {
				fulldate = fractionTimeParser.parse(ldapString);
				return fastOutDateFormat.format(fulldate);
			}
			catch(ParseException pex2) {
				try {
					fulldate = microsTimeFormat.parse(ldapString);
					return fastOutDateFormat.format(fulldate);
				}
				catch (ParseException ex) {}
			}
		}
		return null;	
	}
}
