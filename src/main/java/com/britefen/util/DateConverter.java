package com.britefen.util;

import com.britefen.AdvLdapMainApp;
import com.britefen.editors.add.util.CreateAttributeList;
import com.britefen.singletons.ReadWriteFileSingleton;
import com.novell.ldap.LDAPConnection;

import java.util.Date;

/**
 * Turns raw attribute values into display text, picking the format from the value editor assigned
 * to the attribute.
 */
public class DateConverter {

	/**
	 * Converts a time value to a readable date. With dateOnly set only the
	 * converted date is returned, otherwise the value followed by the date in
	 * brackets.
	 */
	public static String convertDates(String attribute, String value,
			boolean dateOnly, boolean unattended,
			LDAPConnection ldapConnection, String dn) {

		// With dateOnly false, conversion is attempted every time. With dateOnly true it is
		// attempted only when variable_4 is set; otherwise the value comes back unchanged.
		if (!dateOnly || ReadWriteFileSingleton.preferences.variable_4) {
			// In browser mode, or with variable_2 off, this returns null whatever dateOnly is.
			if (AdvLdapMainApp.browserFlag || !ReadWriteFileSingleton.preferences.variable_2) {
				return null;
			}

			String getValueEditors;
			// Null, empty and "0" values are never converted. A null editor name or an unparsable
			// number throws, is swallowed, and ends at the fallback below.
			try {
				if (!unattended) {
					getValueEditors = AdvLdapMainApp.currentAdvLdapBrowser
							.getValueEditors(attribute, dn);
				} else {
					getValueEditors = CreateAttributeList
							.getValueEditorsForUnattendedExport(attribute,
									ldapConnection, dn);
				} // end if
				// see if we can convert the time value
				// first check if we are of Generalized Time type
				if ((value != null) && (!value.equals("")) && (!value.equals("0")) && 
						(getValueEditors.equals("Generalized Time Editor"))) {
					String convertedValue;
					if ((convertedValue = GTTimestamp.getDisplayDate(value)) != null) {
						if (dateOnly) {
							return convertedValue;
						} else {
							return value + " (" + convertedValue + ")";
						}
					}
					//if we are of Microsoft AD Times type
				} else {
					if ((value != null) && (!value.equals("")) && (!value.equals("0")) 
							&& (getValueEditors.equals("AD Time Editor"))) {
						if (dateOnly) {
							return ADTimestamp.asDate(Long.parseLong(value));
						} else {
							return value + " ("
									+ ADTimestamp.asDate(Long.parseLong(value))
									+ ")";
						}
					} else {
						//if we are of Unix Time type
						if ((value != null) && (!value.equals(""))
								&& (!value.equals("0"))
								&& (getValueEditors.equals("Unix Time Editor"))) {
							if (dateOnly) {
								// Unix time is in seconds and Date expects milliseconds. For
								// example, 86400 becomes 86400000, one day after the epoch.
								return GTTimestamp.fastOutDateFormat
										.format(new Date(Long.parseLong(value) * 1000));
							} else {
								return value
										+ " ("
										+ GTTimestamp.fastOutDateFormat
												.format(new Date(Long
														.parseLong(value) * 1000))
										+ ")";
							}
						} else {
							//if we are of Nano 100 Time type
							if ((value != null) && (!value.equals(""))
									&& (!value.equals("0"))
									&& (getValueEditors.equals("Nano 100 Editor"))) {
								if (dateOnly) {
									return convertLongValueDDMMHHSS(value);
								} else {
									String time = value;
									String temp;
									if (!(temp = convertLongValueDDMMHHSS(value))
											.equals("")) {
										time = time + " (" + temp + ")";
									}
									return time;
								}
								// if we are just using default times for create
								// or modify
							} else {
								// Without a matching editor, only createTimeStamp and
								// modifyTimeStamp are parsed as generalized time.
								if ((value != null)
										&& (!value.equals(""))
										&& (!value.equals("0"))) {
									if ((attribute.equalsIgnoreCase("createTimeStamp"))
											|| (attribute
													.equalsIgnoreCase("modifyTimeStamp"))) {
										String convertedValue;
										if ((convertedValue = GTTimestamp.getDisplayDate(value)) != null) {
											if (dateOnly) {
												return convertedValue;
											} else {
												return value + " ("
														+ convertedValue + ")";
											}
										}
									}
								}
							}
						}
					}
				}
			} catch (Exception ignore) {
			}

			// Every unconverted case ends here: dateOnly callers get the raw value back, the
			// others get null.
			if (dateOnly) {
				return value;
			} else {
				return null;
			}
		} else {
			return value;
		}
	}

	/**
	 * This method handles binary data from Microsoft AD. To be more precise it
	 * handles the SID and GUID syntaxes.
	 */
	public static String converSidGUID(byte[] byteArray, String attribute,
			boolean unattended, LDAPConnection ldapConnection, String dn) {
		String getValueEditors;
		if (!unattended) {
			getValueEditors = AdvLdapMainApp.currentAdvLdapBrowser
					.getValueEditors(attribute, dn);
		} else {
			getValueEditors = CreateAttributeList
					.getValueEditorsForUnattendedExport(attribute,
							ldapConnection, dn);
		}

		// Null or empty arrays, and attributes with any other editor, get the quoted placeholder.
		if ((byteArray != null) && (byteArray.length > 0)
				&& (getValueEditors.equals("AD SID Editor"))) {
			return SidGuidConverter.getSIDasStringOfBytes(byteArray);
		} else {
			if ((byteArray != null) && (byteArray.length > 0)
					&& (getValueEditors.equals("AD GUID Editor"))) {
				return SidGuidConverter.guidToString(byteArray, true);
			} else {
				return "\"{Binary Data}\"";
			}
		}
	}
	
	/**
	 * Formats a value counted in 100 nanosecond units as days, hours, minutes
	 * and seconds.
	 */
	public static String convertLongValueDDMMHHSS(String value) {
		// For example, 36610000000 units is 3661 seconds, giving "1 hours 1 minutes 1 seconds".
		// Zero gives "", and so does a value that is not numeric. Negative values are formatted by
		// their magnitude.
		try {
			long timeMillis = Long.parseLong(value);
			// all the calculation has to be done using absolute values, so get rid of the minus
			if (timeMillis < 0L) {
				timeMillis = -timeMillis;
			}
			// One unit is 100 nanoseconds, so multiplying by 1e-7 gives seconds.
			double cur = (double) timeMillis * 0.0000001D;
			int days = new Double(cur / 86400D).intValue();
			//getting the rest after days were removed
			cur = timeMillis - days * 86400D * 10000000D;
			//hours
			int hours = new Double(cur * 0.0000001D / 3600D).intValue();
			//getting the rest after hours were removed
			cur = cur - hours * 3600D * 10000000D;
			//minutes
			int minutes = new Double(cur * 0.0000001D / 60D).intValue();
			//getting the rest after minutes were removed
			cur = cur - minutes * 60D * 10000000D;
			//now the seconds
			int seconds = new Double(cur * 0.0000001D).intValue();

			String time = "";
			boolean showSimicolon = false;
			// Zero parts are left out and plural labels are always used, so one day reads "1
			// days".
			if (days != 0) {
				time += days + " days";
				showSimicolon = true;
			}
			if (hours != 0) {
				if (showSimicolon) {
					time += " ";
				}
				time += hours + " hours";
				showSimicolon = true;
			}
			if (minutes != 0) {
				if (showSimicolon) {
					time += " ";
				}
				time += minutes + " minutes";
				showSimicolon = true;
			}
			if (seconds != 0) {
				if (showSimicolon) {
					time += " ";
				}
				time += seconds + " seconds";
			}
			return time;
		} catch (Exception e) {
			return "";
		}

	}
}
