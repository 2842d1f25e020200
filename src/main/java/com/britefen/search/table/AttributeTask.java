package com.britefen.search.table;

/**
 * One row of the attribute picker: an attribute name and whether it is ticked.
 */
public class AttributeTask {
	public boolean selected;
	public String attributeName;

	public AttributeTask(boolean selected, String attributeName) {
		this.selected = selected;
		this.attributeName = attributeName;
	}
}
