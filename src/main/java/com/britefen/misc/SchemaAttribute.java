package com.britefen.misc;

/**
 * One row of the schema view: a schema property name (Name, ID, SYNTAX, Usage ...) and its value.
 */
public class SchemaAttribute {
	public String attribute;
	public String value;

	public SchemaAttribute(String attribute, String value) {
		this.attribute = attribute;
		this.value = value;
	}
}
