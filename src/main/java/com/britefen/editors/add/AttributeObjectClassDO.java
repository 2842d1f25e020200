/*
 * Pairs an attribute name with an object class string; two instances are equal when their
 * attribute names match case-insensitively, whatever their object classes.
 */
package com.britefen.editors.add;

public class AttributeObjectClassDO {
	
	

	public String attributeName;
	public String objectClassString;
	
	
	public AttributeObjectClassDO(String attributeName, String objectClassString) {
		this.attributeName = attributeName;
		this.objectClassString = objectClassString;
		
	}



	/**
	 * Casts arg0 without a type check, so a non-matching type throws ClassCastException and null
	 * throws NullPointerException. Example: "cn" equals "CN", and two null names are also equal.
	 */
	public boolean equals(Object arg0) {
		
		if (this.attributeName == null && ((AttributeObjectClassDO)arg0).attributeName == null)
		{
			return true;
		} else if (this.attributeName != null && ((AttributeObjectClassDO)arg0).attributeName != null) 
		{
			if (this.attributeName.equalsIgnoreCase(((AttributeObjectClassDO)arg0).attributeName))
			{
				return true;
			} else 
			{
				return false;
			}
		} else
		{
			return false;
		}
	}
	
	

}
