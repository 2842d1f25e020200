/*
 * Orders objects as Strings using String's natural lexicographic comparison.
 */
package com.bribetec.jdbcLdap.util;

class Compare implements java.util.Comparator {
	public int compare(Object v1, Object v2) {
		// Non-String arguments throw ClassCastException, and null arguments throw
		// NullPointerException.
		return ((String) v1).compareTo((String) v2);
	}
}
