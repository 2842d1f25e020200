/*
 * Builds and checks time-limited activation codes of the form
 * STARTTIMEGMT<startMillis>-<endMillis>, both numbers being epoch milliseconds. Each Create method
 * shifts the current time back and forward by the given days or months, prints the code and passes
 * it to compareDatesBetween. That method prints the range and reports whether the current time
 * lies inside it.
 */
package com.britefen;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class TimeBasedActivationCode {

	public static void main(String[] args) {
		// With -300 and 305 the code covers about 300 days before to 305 days after the moment it
		// is made.
		int minDayBack = -300;
		int plusDays = 305;
		TimeBasedActivationCode.CreateTimeActivateCodeDays(minDayBack, plusDays);
	}

	public static void CreateTimeActivateCodeMonths(int minMonthBack, int plusMonth) {
		Calendar cal = Calendar.getInstance();
		cal.add(GregorianCalendar.MONTH, minMonthBack);
		long initialDateL = cal.getTimeInMillis();
		// A fresh Calendar is taken so the forward shift starts from now rather than from the
		// already shifted start date.
		cal = Calendar.getInstance();
		cal.add(GregorianCalendar.MONTH, plusMonth);
		long expireDate = cal.getTimeInMillis();
		String x = "STARTTIMEGMT" + initialDateL + "-" + expireDate;
		System.out.println(x);
		compareDatesBetween(x);
	}

	public static void CreateTimeActivateCodeDays(int backDays, int plusDays) {
		Calendar cal = Calendar.getInstance();
		cal.add(GregorianCalendar.DAY_OF_MONTH, backDays);
		long initialDateL = cal.getTimeInMillis();
		cal = Calendar.getInstance();
		cal.add(GregorianCalendar.DAY_OF_MONTH, plusDays);
		long expireDate = cal.getTimeInMillis();
		String x = "STARTTIMEGMT" + initialDateL + "-" + expireDate;
		System.out.println(x);
		compareDatesBetween(x);
	}

	public static boolean compareDatesBetween(String activateCode) {
		try {
			if (activateCode.startsWith("STARTTIMEGMT")) {
				// Skips the 12-character prefix, so "STARTTIMEGMT1000-2000" leaves "1000-2000",
				// which the split turns into start 1000 and end 2000.
				String dateRange = activateCode.substring(12, activateCode.length());
				if (dateRange.contains("-")) {
					String[] dates = dateRange.split("-");
					Calendar.getInstance();
					Date startDateGMT = new Date(Long.parseLong(dates[0]));
					Date endDateGMT = new Date(Long.parseLong(dates[1]));
					SimpleDateFormat sdf = new SimpleDateFormat("EEE, MMM d, ''yy");
					System.out.println("Dates between" + sdf.format(startDateGMT) + " " + sdf.format(endDateGMT));
					Date compareDate = new Date(System.currentTimeMillis());
					// Both ends are inclusive; a missing prefix or dash, or a number that fails to
					// parse, ends with false.
					if (compareDate.compareTo(startDateGMT) >= 0 && compareDate.compareTo(endDateGMT) <= 0) {
						System.out.println("Within dates");
						return true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
