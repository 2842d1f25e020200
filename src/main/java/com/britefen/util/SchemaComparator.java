package com.britefen.util;

import java.util.Comparator;

/**
 * CLASS SchemaComparator
 * Compares objects by their string form, ignoring case.
 *
 */
public class SchemaComparator implements Comparator {
	/**
	 * Case-insensitive, so names differing only in case compare equal (0). A null argument throws.
	 */
	public int compare (Object oItem1, Object oItem2) {
		return oItem1.toString().compareToIgnoreCase(oItem2.toString());
	}
}
