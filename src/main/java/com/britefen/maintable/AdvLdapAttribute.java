package com.britefen.maintable;

import java.util.Arrays;

/**
 * This class was created for the attribute table.
 *
 */
public class AdvLdapAttribute implements Cloneable, Comparable {
	
	/**
	 * Attribute name
	 */
	public String attribute;

	/**
	 * Attribute value
	 */
	public String value;

	/**
	 * Required attribute
	 */
	public boolean required;
	
	/**
	 * Attribute type
	 */
	public String attributeType;
	
	/**
	 * Binary value
	 */
	public Object binaryValue;
	
	/**
	 * Size
	 */
	public int size;
	
	/**
	 * Multiple values for attribute
	 */
	public boolean multiple;
	
	/**
	 * Attribute is new
	 */
	public boolean newValue;
	
	/**
	 * Reporting attribute
	 */
	public String reportingAttribute;

	/**
	 * Constructor for AdvLdapAttribute
	 * 
	 * @param attribute
	 *            The attribute name
	 * @param value
	 *            The attribute value
	 * @param required
	 *            True if required attribute false if not
	 */
	public AdvLdapAttribute(String attribute, String value, boolean required, String attributeType, Object binaryValue, int size) {
		
		this.attribute = attribute;
		this.value = value;
		this.required = required;
		this.attributeType = attributeType;
		this.binaryValue = binaryValue;
		this.size = size;
		
	}
	
	/**
	 * Constructor for AdvLdapAttribute
	 * 
	 * @param attribute
	 *            The attribute name
	 * @param value
	 *            The attribute value
	 * @param required
	 *            True if required attribute false if not
	 */
	public AdvLdapAttribute(String attribute, String value, boolean required, String attributeType, Object binaryValue, int size, boolean multiple) {
		
		this.attribute = attribute;
		this.value = value;
		this.required = required;
		this.attributeType = attributeType;
		this.binaryValue = binaryValue;
		this.size = size;
		this.multiple = multiple;
		
	}	
	
	/**
	 * Constructor for AdvLdapAttribute
	 * 
	 * @param attribute
	 *            The attribute name
	 * @param value
	 *            The attribute value
	 * @param required
	 *            True if required attribute false if not
	 */
	public AdvLdapAttribute(String attribute, String value, boolean required, String attributeType, Object binaryValue, int size, boolean multiple, boolean newValue) {
		
		this.attribute = attribute;
		this.value = value;
		this.required = required;
		this.attributeType = attributeType;
		this.binaryValue = binaryValue;
		this.size = size;
		this.multiple = multiple;
		this.newValue = newValue;
		
	}
	
	/**
	 * Constructor for AdvLdapAttribute
	 * 
	 * @param attribute
	 *            The attribute name
	 * @param value
	 *            The attribute value
	 * @param required
	 *            True if required attribute false if not
	 */
	public AdvLdapAttribute(String attribute, String value, boolean required, String attributeType, Object binaryValue, int size, String reportingAttribute) {
		
		this.attribute = attribute;
		this.value = value;
		this.required = required;
		this.attributeType = attributeType;
		this.binaryValue = binaryValue;
		this.size = size;
		this.reportingAttribute = reportingAttribute;
		
	}	
	
	/**
	 * Constructor for AdvLdapAttribute
	 * 
	 * @param attribute
	 *            The attribute name
	 * @param value
	 *            The attribute value
	 * @param required
	 *            True if required attribute false if not
	 */
	public AdvLdapAttribute(String attribute, String value, boolean required, String attributeType, Object binaryValue, int size, boolean multiple, String reportingAttribute) {
		
		this.attribute = attribute;
		this.value = value;
		this.required = required;
		this.attributeType = attributeType;
		this.binaryValue = binaryValue;
		this.size = size;
		this.multiple = multiple;
		this.reportingAttribute = reportingAttribute;
		
	}	
	
	/**
	 * Constructor for AdvLdapAttribute
	 * 
	 * @param attribute
	 *            The attribute name
	 * @param value
	 *            The attribute value
	 * @param required
	 *            True if required attribute false if not
	 */
	public AdvLdapAttribute(String attribute, String value, boolean required, String attributeType, Object binaryValue, int size, boolean multiple, boolean newValue, String reportingAttribute) {
		
		this.attribute = attribute;
		this.value = value;
		this.required = required;
		this.attributeType = attributeType;
		this.binaryValue = binaryValue;
		this.size = size;
		this.multiple = multiple;
		this.newValue = newValue;
		this.reportingAttribute = reportingAttribute;
		
	}

	/**
	 * Constructor for AdvLdapAttribute
	 * 
	 * @param attribute
	 *            The attribute name
	 * @param value
	 *            The attribute value
	 * @param required
	 *            True if required attribute false if not
	 */
	public AdvLdapAttribute(String attribute, String value, boolean required, String reportingAttribute) {
		
		this.attribute = attribute;
		this.value = value;
		this.required = required;
		this.reportingAttribute = reportingAttribute;
		
	}

	/**
	 * Non arg constructor
	 */
	public AdvLdapAttribute() {
		
	}

	/**
	 * Constructor for AdvLdapAttribute
	 * 
	 * @param attribute
	 *            The attribute name
	 * @param value
	 *            The attribute value
	 * @param required
	 *            True if required attribute false if not
	 */
	public AdvLdapAttribute(String attribute, String value, boolean required) {
		this.attribute = attribute;
		this.value = value;		
		this.required = required;
	}

	/**
	 * Gets the attribute name
	 * 
	 * @return
	 */
	public String getAttribute() {
		return attribute;
	}

	/**
	 * Sets the attribute name
	 * 
	 * @param attribute
	 */
	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	/**
	 * Gets the value of the attribute
	 * 
	 * @return
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value of the attribute
	 * 
	 * @param value
	 */
	public void setValue(String value) {
		this.value = value;
	}
	
	/**
	 * Sort order: ObjectClass-typed entries come first, then required ones, then ones with a
	 * non-empty value, then by attribute name. The argument must be an AdvLdapAttribute or a
	 * ClassCastException is thrown.
	 */
	@Override
	public int compareTo(Object arg0)
	{
		AdvLdapAttribute searchResultAttribute = null;
		searchResultAttribute = (AdvLdapAttribute)arg0;		
		
		// If either side has a null type, the ObjectClass rule is skipped and only the required
		// flag decides.
		if (this.attributeType != null && searchResultAttribute.attributeType != null) {
			if (this.attributeType.equalsIgnoreCase("ObjectClass") && searchResultAttribute.attributeType.equalsIgnoreCase("ObjectClass"))
			{				
				return compareToRequired(searchResultAttribute);
			} else if (this.attributeType.equalsIgnoreCase("ObjectClass") && !searchResultAttribute.attributeType.equalsIgnoreCase("ObjectClass"))
			{
				return -1;		
			} else if (!this.attributeType.equalsIgnoreCase("ObjectClass") && searchResultAttribute.attributeType.equalsIgnoreCase("ObjectClass"))
			{
				return 1;		
			} else {
				return compareToRequired(searchResultAttribute);
			}
		} else {
			return compareToRequired(searchResultAttribute);
		}
	}
	
	/**
	 * Compare to required property
	 * 
	 */
	public int compareToRequired(AdvLdapAttribute searchResultAttribute)
	{
		// A required entry sorts before one that is not required, for example -1 when only this
		// one is required.
		if (this.required == true && searchResultAttribute.required == true)
		{
			return compareToValues(searchResultAttribute);		
		} else if (this.required == true && searchResultAttribute.required == false)
		{
			return -1;		
		} else if (this.required == false && searchResultAttribute.required == true)
		{
			return 1;		
		} else {
			return compareToValues(searchResultAttribute);
		} 
	}
	
	/**
	 * Compare to values property
	 * 
	 */
	public int compareToValues(AdvLdapAttribute searchResultAttribute)
	{
		// A null value is treated like an empty one, so it sorts after a non-empty value.
		if (this.value != null && searchResultAttribute.value != null) {
			// A non-empty value sorts before an empty one. For example, "top" against "" gives -1.
			if (this.value.length() > 0 && searchResultAttribute.value.length() > 0)
			{
				return stringCompare(searchResultAttribute);		
			} else if (this.value.length() > 0 && searchResultAttribute.value.length() <= 0)
			{
				return -1;		
			} else if (this.value.length() <= 0 && searchResultAttribute.value.length() > 0)
			{
				return 1;		
			} else {
				return stringCompare(searchResultAttribute);
			}
		} else {
			int thisLength = this.value == null ? 0 : this.value.length();
			int otherLength = searchResultAttribute.value == null ? 0 : searchResultAttribute.value.length();
			if (thisLength > 0 && otherLength <= 0)
				return -1;
			if (thisLength <= 0 && otherLength > 0)
				return 1;
			return stringCompare(searchResultAttribute);
		}
	}
	
	/**
	 * Compare to strings
	 * 
	 */
	public int stringCompare(AdvLdapAttribute searchResultAttribute)
	{
		int returnInt;
		
		// Names are compared ignoring case first, so "cn" and "CN" sit together. A plain compare
		// then breaks ties, putting "CN" before "cn".
		returnInt = this.getAttribute().compareToIgnoreCase(searchResultAttribute.getAttribute());
	
		if (returnInt == 0)
		{
			returnInt = this.getAttribute().compareTo(searchResultAttribute.getAttribute());
		}
		
		return returnInt;
	}
	
	/**
	 * Compares this object with another object by looking at the attribute name, value and binary value
	 * 
	 * @param obj
	 *            The object to compare to
	 * @return True of both objects are equal, otherwise false
	 */
	@Override
	public boolean equals(Object obj) {

		// Two entries are equal when the name, the text value and the binary value all match.
		// Type, required, size and the flags are ignored.
		boolean attributeEqual = false;
		boolean valueEqual = false;
		boolean binaryEqual = false;
		
		if (obj instanceof AdvLdapAttribute) {		
			AdvLdapAttribute answer = (AdvLdapAttribute) obj;
			// Names and text values match ignoring case, and null matches an empty string.
			attributeEqual = this.stringMatch(this.attribute,answer.attribute) ;
			valueEqual = this.stringMatch(this.value,answer.value);	
			binaryEqual = this.binaryMatch(this.binaryValue, answer.binaryValue);

			if (attributeEqual && valueEqual && binaryEqual) 			
				return true;			
			else			
				return false;			
		} else {
			// For other types this falls back to Object.equals, which only matches the same
			// instance.
			return super.equals(obj);
		}
	}	
	
	/**
	 * Checks if objects match
	 * 
	 * @param obj1 Object to match
	 * @param obj2 Object to match
	 * @return True of both Objects are equal, otherwise false
	 */
	public boolean objectMatch(Object obj1, Object obj2) {
		// Null and "" are treated as equal, and otherwise Object.equals decides.
		if ((obj1 == null) && (obj2 == null))
		{
			return true;		
		} else if ((obj1 == null) && (obj2 != null)  && obj2.equals("")) {
			return true;	
		} else if ((obj1 != null)  && obj1.equals("")  && (obj2 == null)) {
			return true;	
		} else if ((obj1 != null) && (obj2 != null) && obj1.equals(obj2)) {
			return true;	
		} else {
			return false;	
		}
	}

	/**
	 * Checks if byte arrays match
	 * 
	 * @param obj1 Byte array to match
	 * @param obj2 Byte array to match
	 * @return True of both byte array are equal, otherwise false
	 */
	public boolean binaryMatch(Object obj1, Object obj2) {
		if ((obj1 == null) && (obj2 == null))
		{
			return true;		
		} else if ((obj1 != null) && (obj2 != null) && Arrays.equals((byte[]) obj1, (byte[]) obj2)) {
			return true;	
		} else {
			return false;	
		}
	}
	
	/**
	 * Checks if strings match
	 * 
	 * @param obj1 String to match
	 * @param obj2 String to match
	 * @return True of both strings are equal, otherwise false
	 */
	public boolean stringMatch(String obj1, String obj2) {
		
		// Null and "" count as equal, so an unset value matches a cleared one. Other strings match
		// ignoring case.
		if ((obj1 == null) && (obj2 == null))
		{
			return true;		
		} else if ((obj1 == null) && (obj2 != null)  && obj2.equals("")) {
			return true;	
		} else if ((obj1 != null)  && obj1.equals("")  && (obj2 == null)) {
			return true;	
		} else if ((obj1 != null) && (obj2 != null) && obj1.equalsIgnoreCase(obj2)) {
			return true;	
		} else {
			return false;	
		}
	}
	
	/**
	 * Method to clone this class
	 * 
	 * @return
	 */
	@Override
	public Object clone() { 
	    try
	    { 
	      // This is a shallow copy: the binary value array and the strings are shared with the
	      // original.
	      return super.clone(); 
	    } 
	    catch (CloneNotSupportedException e) { throw new InternalError(e.toString()); } 
	} 

	/**
	 * @return the required
	 */
	public boolean isRequired() {
		return required;
	}

	/**
	 * @param required the required to set
	 */
	public void setRequired(boolean required) {
		this.required = required;
	}

	/**
	 * @return the size
	 */
	public int getSize() {
		return size;
	}

	/**
	 * @param size the size to set
	 */
	public void setSize(int size) {
		this.size = size;
	}
	
}
