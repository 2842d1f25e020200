package com.britefen.maintable;

import java.util.Arrays;

/**
 * This class was created for the attribute table.
 *
 */
public class AdvLdapAttributeForReporting extends AdvLdapAttribute implements Cloneable, Comparable {
	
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
	 * Reporting Attribute
	 */
	public String reportingAttribute;

	/**
	 * Constructor for AdvLdapAttributeForReporting
	 * 
	 * @param attribute
	 *            The attribute name
	 * @param value
	 *            The attribute value
	 * @param required
	 *            True if required attribute false if not
	 */
	public AdvLdapAttributeForReporting(String attribute, String value, boolean required, String attributeType, Object binaryValue, int size) {
		
		// These fields hide the same-named fields of AdvLdapAttribute. The implicit super() leaves
		// the parent's copies unset, so code that reads the parent fields through a parent-typed
		// reference sees null and defaults.
		this.attribute = attribute;
		this.value = value;
		this.required = required;
		this.attributeType = attributeType;
		this.binaryValue = binaryValue;
		this.size = size;
		
	}	
	
	/**
	 * Constructor for AdvLdapAttributeForReporting
	 * 
	 * @param attribute
	 *            The attribute name
	 * @param value
	 *            The attribute value
	 * @param required
	 *            True if required attribute false if not
	 */
	public AdvLdapAttributeForReporting(String attribute, String value, boolean required, String attributeType, Object binaryValue, int size, boolean multiple, String reportingAttribute) {
		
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
	 * Constructor for AdvLdapAttributeForReporting
	 * 
	 * @param attribute
	 *            The attribute name
	 * @param value
	 *            The attribute value
	 * @param required
	 *            True if required attribute false if not
	 */
	public AdvLdapAttributeForReporting(String attribute, String value, boolean required, String attributeType, Object binaryValue, int size, boolean multiple, boolean newValue, String reportingAttribute) {
		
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
	 * Constructor for AdvLdapAttributeForReporting
	 * 
	 * @param attribute
	 *            The attribute name
	 * @param value
	 *            The attribute value
	 * @param required
	 *            True if required attribute false if not
	 */
	public AdvLdapAttributeForReporting(String attribute, String value, boolean required, String reportingAttribute) {
		
		this.attribute = attribute;
		this.value = value;
		this.required = required;
		this.reportingAttribute = reportingAttribute;
		
	}

	/**
	 * Non arg constructor
	 */
	public AdvLdapAttributeForReporting() {
		
	}

	/**
	 * Gets the attribute name
	 * 
	 * @return
	 */
	@Override
	public String getAttribute() {
		// Overridden so that callers typed as the parent read this class's own field rather than
		// the unset parent field.
		return attribute;
	}

	/**
	 * Sets the attribute name
	 * 
	 * @param attribute
	 */
	@Override
	public void setAttribute(String attribute) {
		this.attribute = attribute;
	}

	/**
	 * Gets the value of the attribute
	 * 
	 * @return
	 */
	@Override
	public String getValue() {
		return value;
	}

	/**
	 * Sets the value of the attribute
	 * 
	 * @param value
	 */
	@Override
	public void setValue(String value) {
		this.value = value;
	}
	
	/**
	 * This follows the same order as the parent: ObjectClass type, then required, then non-empty
	 * value, then name. The argument must be this subclass or a ClassCastException is thrown.
	 */
	@Override
	public int compareTo(Object arg0)
	{
		AdvLdapAttributeForReporting searchResultAttribute = null;
		searchResultAttribute = (AdvLdapAttributeForReporting)arg0;		
		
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
	public int compareToRequired(AdvLdapAttributeForReporting searchResultAttribute)
	{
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
	public int compareToValues(AdvLdapAttributeForReporting searchResultAttribute)
	{
		// A null value is ordered the same way as an empty one.
		if (this.value != null && searchResultAttribute.value != null) {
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
			boolean thisFilled = this.value != null && this.value.length() > 0;
			boolean otherFilled = searchResultAttribute.value != null && searchResultAttribute.value.length() > 0;
			if (thisFilled != otherFilled)
				return thisFilled ? -1 : 1;
			return stringCompare(searchResultAttribute);
		}
	}
	
	/**
	 * Compare to strings
	 * 
	 */
	public int stringCompare(AdvLdapAttributeForReporting searchResultAttribute)
	{
		int returnInt;
		
		// Names are compared ignoring case first, then with a plain compare to break ties.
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

		boolean attributeEqual = false;
		boolean valueEqual = false;
		boolean binaryEqual = false;
		
		// Only two reporting entries are compared by field. A parent instance falls back to
		// Object.equals, so it equals only itself.
		if (obj instanceof AdvLdapAttributeForReporting) {		
			AdvLdapAttributeForReporting answer = (AdvLdapAttributeForReporting) obj;
			attributeEqual = this.stringMatch(this.attribute,answer.attribute) ;
			valueEqual = this.stringMatch(this.value,answer.value);	
			binaryEqual = this.binaryMatch(this.binaryValue, answer.binaryValue);

			if (attributeEqual && valueEqual && binaryEqual) 			
				return true;			
			else			
				return false;			
		} else {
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
	@Override
	public boolean objectMatch(Object obj1, Object obj2) {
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
	@Override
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
	@Override
	public boolean stringMatch(String obj1, String obj2) {
		
		// Null and "" are treated as equal, and otherwise strings match ignoring case, as in the
		// parent.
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
	    // The parent's clone makes a shallow copy of every field, including the hidden ones, so
	    // the copy has this class's runtime type.
	    return super.clone(); 
	} 

	/**
	 * @return the required
	 */
	@Override
	public boolean isRequired() {
		return required;
	}

	/**
	 * @param required the required to set
	 */
	@Override
	public void setRequired(boolean required) {
		this.required = required;
	}

	/**
	 * @return the size
	 */
	@Override
	public int getSize() {
		return size;
	}

	/**
	 * @param size the size to set
	 */
	@Override
	public void setSize(int size) {
		this.size = size;
	}
	
}
