package com.britefen.properties.util;

/**
 * Uses the raw Comparable, so compareTo accepts any object but fails on anything other than a
 * SchemaPropertiesDO.
 */
public class SchemaPropertiesDO implements Comparable {

	/*
	 * Private Members
	 */

	private String attributeName;

	private String value;

	/*
	 * Accessors for the private members
	 */

	public String getAttributeName() {
		return attributeName;
	}

	public void setAttributeName(String attributeName) {
		this.attributeName = attributeName;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Compare two SchemaDetails data objects
	 * 
	 * @param obj the other object you want to compare to
	 * @return 0 of they are equals otherwise the sign (+ or -) orf the result of the comparison
	 */
	@Override
	public int compareTo(Object obj) {
        
        // Comparing with an object of another type throws ClassCastException here.
        SchemaPropertiesDO spdo = ((SchemaPropertiesDO) obj);
        
		int result;
		// Ordering is by attribute name only, ignoring case, so "cn" and "CN" compare as 0
		// whatever their values. A null name on either side throws NullPointerException.
		result = this.attributeName.compareToIgnoreCase(spdo.attributeName);

		return result;
	}

	/**
	 * Creates a data object holding an attribute name and its value.
	 * 
	 * @param attributeName
	 * @param value
	 */
	public SchemaPropertiesDO(String attributeName, String value) {
		this.attributeName = attributeName;
		this.value = value;
	}
}
