package com.britefen.tableeditor;

import java.io.Serializable;

/**
 * One row of the value editor tables: the attribute name or syntax description, the syntax OID,
 * the value editor used for it, and whether the user added it (custom) or it is a built-in one.
 * Arrays of these sort by description, ignoring case.
 */
public class EditorDescription implements Serializable, Comparable {

	private static final long serialVersionUID = 1L;

	public String description;
	public String syntax;
	public String valueEditors;
	public boolean custom;

	public EditorDescription(String description, String syntax, String valueEditors, boolean custom) {
		this.description = description;
		this.syntax = syntax;
		this.valueEditors = valueEditors;
		this.custom = custom;
	}

	public int compareTo(Object o) {
		EditorDescription other = (EditorDescription) o;
		String a = description == null ? "" : description;
		String b = other.description == null ? "" : other.description;
		int c = a.compareToIgnoreCase(b);
		if (c == 0) {
			c = String.valueOf(syntax).compareToIgnoreCase(String.valueOf(other.syntax));
		}
		return c;
	}
}
