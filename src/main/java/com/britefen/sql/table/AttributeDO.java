package com.britefen.sql.table;

/**
 * One row of the lists that show entries or statements being processed (SQL update and delete
 * confirmation, SQL and LDIF import, server monitor): its DN or statement text, what is done with
 * it, whether it is ticked, its line number, and how it went ("" not yet, "Working" done, "Error"
 * failed, with the error message).
 */
public class AttributeDO {
	public String attributeName;
	public String status = "";
	public String errorMessage = "";
	public String modificationType = "";
	public boolean selected;
	public int lineNumber;

	public AttributeDO(String attributeName) {
		this.attributeName = attributeName;
	}

	public AttributeDO(String attributeName, String modificationType) {
		this.attributeName = attributeName;
		this.modificationType = modificationType;
	}

	public AttributeDO(String attributeName, String status, String errorMessage, String modificationType, String selected, int lineNumber) {
		this.attributeName = attributeName;
		this.status = status;
		this.errorMessage = errorMessage;
		this.modificationType = modificationType;
		this.selected = Boolean.valueOf(selected).booleanValue();
		this.lineNumber = lineNumber;
	}

	public String getAttributeName() {
		return attributeName;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
