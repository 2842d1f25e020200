/*
 * Attribute entry that keeps its own string value, read and written through getValue and setValue.
 */
package com.britefen.maintable;

public class CounterAttribute extends AdvLdapAttribute {
	/**
	 * Hides the inherited value field, so code reaching it through an AdvLdapAttribute reference
	 * uses the superclass field instead.
	 */
	public String value;

	public CounterAttribute(String attributeName, String reportingAttribute,
			boolean objectclass, String classOverride, Object value, int order) {
		super(attributeName, reportingAttribute, objectclass, classOverride,
				value, order);

	}

	public CounterAttribute() {

	}

	public CounterAttribute(String attributeName, String reportingAttribute, boolean isObjectclass) {
		super(attributeName, reportingAttribute, isObjectclass);
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
