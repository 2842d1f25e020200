/*
 * Orders String arguments alphabetically ignoring case; any other argument type throws
 * ClassCastException.
 */
package com.britefen.misc;

import java.util.Comparator;

public class IgnoreCaseComparator implements Comparator {
	public int compare(Object o1, Object o2) {

		return ((String)o1).compareToIgnoreCase((String)o2);

	}


}
