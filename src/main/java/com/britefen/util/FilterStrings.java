/*
 * Turns operator labels and attribute values into LDAP search filter terms, then joins several
 * terms under one AND or OR, optionally negated as a whole. createFilterString produces the single
 * terms that buildFilter concatenates.
 */
package com.britefen.util;

public class FilterStrings {

	
	/**
	 * Labels must match exactly, including case and the spelling used here; an unmatched label
	 * leaves the empty string, and a null operator throws NullPointerException. attrValue is
	 * inserted as given.
	 */
	public static String createFilterString(String operator, String attribute, String attrValue){
		String filter = "";
		if (operator.equals ("Begining With")) {
			filter = "(" + attribute + "=" + attrValue +"*)";
		}
		else if (operator.equals ("Not Begining With")) {
			filter = "(!(" + attribute + "=" + attrValue +"*))";
		}
		else if (operator.equals ("Containing")) {
			filter = "(" + attribute + "=*" + attrValue +"*)";
		}
		else if (operator.equals ("Not Containing")) {
			filter = "(!(" + attribute + "=*" + attrValue +"*))";
		}
		else if (operator.equals ("Equal To")) {
			filter = "(" + attribute + "=" + attrValue +")";
		}
		else if (operator.equals ("Not Equal To")) {
			filter = "(!(" + attribute + "=" + attrValue +"))";
		}
		else if (operator.equals ("Ending in")) {
			filter = "(" + attribute + "=*" + attrValue +")";
		}
		else if (operator.equals ("Not Ending in")) {
			filter = "(!(" + attribute + "=*" + attrValue +"))";
		}
		else if (operator.equals ("Greater Than or Equal to")) {
			filter = "(" + attribute + ">=" + attrValue +")";
		}
		else if (operator.equals ("Not Greater Than or Equal to")) {
			filter = "(!(" + attribute + ">=" + attrValue +"))";
		}
		else if (operator.equals ("Less Than or Equal to")) {
			filter = "(" + attribute + "<=" + attrValue +")";
		}
		else if (operator.equals ("Not Less Than or Equal to")) {
			filter = "(!(" + attribute + "<=" + attrValue +"))";
		}
		else if (operator.equals ("Present")) {
			// Presence tests ignore attrValue.
			filter = "(" + attribute + "=*)";
		}
		else if (operator.equals ("Not Present")) {
			filter = "(!(" + attribute + "=*))";
		}
		else if (operator.equals ("Similar To")) {
			filter = "(" + attribute + "~=" + attrValue +")";
		}
		else if (operator.equals ("Not Similar To")) {
			filter = "(!(" + attribute + "~=" + attrValue +"))";
		}
		return filter;
	}
	
	public static String buildFilter(String[] filters, String connector, boolean excludeRequest){
		// Any connector other than exactly "Or" yields AND.
		String operator = "&";
		if (connector.equals("Or")){
			operator="|";
		}
		StringBuffer filterStatement = new StringBuffer();
		if (excludeRequest) {
			// Exclusion wraps the whole group in a NOT, so filters {"(cn=a*)", "(sn=b)"} with "Or"
			// and true give "(!(|(cn=a*)(sn=b)))".
			filterStatement.append("(!(" + operator);
		}else{
			filterStatement.append("("+ operator );
		}
			
		for (int index = 0; index< filters.length; index++){
			// Null slots are skipped, so a partly filled array works; an empty or all-null array
			// yields "(&)" or "(|)".
			if (filters[index] != null) {
				filterStatement.append(filters[index]);
			}
		}

		if (excludeRequest) {
			filterStatement.append("))");
		}else{
			filterStatement.append(")");
		}

		return filterStatement.toString();
	}
}
