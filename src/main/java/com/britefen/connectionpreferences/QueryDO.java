package com.britefen.connectionpreferences;

import java.io.Serializable;

/**
 * Report column settings of one predefined query: the comma-separated attribute list and which
 * of the three column choices (all available, all with values, selected list) is active.
 */
public class QueryDO implements Serializable {

	private static final long serialVersionUID = 1L;

	public String attributes;
	public boolean showAllAvailableAttributes;
	public boolean showAttributesWithValues;
	public boolean showSelected;

	public QueryDO(String attributes, boolean showAllAvailableAttributes, boolean showAttributesWithValues, boolean showSelected) {
		this.attributes = attributes;
		this.showAllAvailableAttributes = showAllAvailableAttributes;
		this.showAttributesWithValues = showAttributesWithValues;
		this.showSelected = showSelected;
	}
}
