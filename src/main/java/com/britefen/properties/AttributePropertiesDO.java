package com.britefen.properties;

/**
 * Plain data holder for one attribute's schema properties; every value, including the yes/no style
 * flags, is kept as a String, so callers decide how to read them.
 */
public class AttributePropertiesDO {
	
	/**
	 * Fields are public, so code can read or write them directly as well as through the accessors
	 * below, and both routes see the same value.
	 */
	public String syntax;
	public String syntaxDesc;
	public String usage;
	public String modifiableAttribute;
	public String collectiveAttribute;
	public String singleValueAttribute;
	public String hasSuperiroAttribute;
	public String hasOrderingMatchingRule;
	public String hasEqualityMatchingRule;
	public String hasSubStringMatchingRule;
	
	/**
	 * The no-argument constructor leaves every field null until a setter or direct assignment
	 * fills it, so any reader must allow for null.
	 */
	public AttributePropertiesDO(){
		
	}
	
	public String getSyntax() {
		return syntax;
	}
	public void setSyntax(String syntax) {
		this.syntax = syntax;
	}
	public String getSyntaxDesc() {
		return syntaxDesc;
	}
	public void setSyntaxDesc(String syntaxDesc) {
		this.syntaxDesc = syntaxDesc;
	}
	public String getUsage() {
		return usage;
	}
	public void setUsage(String usage) {
		this.usage = usage;
	}
	public String getModifiableAttribute() {
		return modifiableAttribute;
	}
	public void setModifiableAttribute(String modifiableAttribute) {
		this.modifiableAttribute = modifiableAttribute;
	}
	public String getCollectiveAttribute() {
		return collectiveAttribute;
	}
	public void setCollectiveAttribute(String collectiveAttribute) {
		this.collectiveAttribute = collectiveAttribute;
	}
	public String getSingleValueAttribute() {
		return singleValueAttribute;
	}
	public void setSingleValueAttribute(String singleValueAttribute) {
		this.singleValueAttribute = singleValueAttribute;
	}
	/**
	 * The accessor pair and the field share this spelling, so renaming one means renaming the
	 * others and every caller with them.
	 */
	public String getHasSuperiroAttribute() {
		return hasSuperiroAttribute;
	}
	public void setHasSuperiroAttribute(String hasSuperiroAttribute) {
		this.hasSuperiroAttribute = hasSuperiroAttribute;
	}
	public String getHasOrderingMatchingRule() {
		return hasOrderingMatchingRule;
	}
	public void setHasOrderingMatchingRule(String hasOrderingMatchingRule) {
		this.hasOrderingMatchingRule = hasOrderingMatchingRule;
	}
	public String getHasEqualityMatchingRule() {
		return hasEqualityMatchingRule;
	}
	public void setHasEqualityMatchingRule(String hasEqualityMatchingRule) {
		this.hasEqualityMatchingRule = hasEqualityMatchingRule;
	}
	public String getHasSubStringMatchingRule() {
		return hasSubStringMatchingRule;
	}
	public void setHasSubStringMatchingRule(String hasSubStringMatchingRule) {
		this.hasSubStringMatchingRule = hasSubStringMatchingRule;
	}
	
	/**
	 * All ten arguments are positional Strings in the same order as the fields above, so swapping
	 * two at a call site still compiles and silently stores values in the wrong fields.
	 */
	public AttributePropertiesDO(String syntax, String syntaxDesc, String usage, 
			String modifiableAttribute, String collectiveAttribute, String singleValueAttribute, String hasSuperiroAttribute,
			String hasOrderingMatchingRule, String hasEqualityMatchingRule, String hasSubStringMatchingRule){
		
		// Each argument is stored as given, with no null check or trimming, so null or empty input
		// passes straight through to the getters.
		this.syntax = syntax;
		this.syntaxDesc = syntaxDesc;
		this.usage = usage;
		this.modifiableAttribute = modifiableAttribute;
		this.collectiveAttribute = collectiveAttribute;
		this.singleValueAttribute = singleValueAttribute;
		this.hasSuperiroAttribute =hasSuperiroAttribute;
		this.hasOrderingMatchingRule = hasOrderingMatchingRule;
		this.hasEqualityMatchingRule = hasEqualityMatchingRule;
		this.hasSubStringMatchingRule = hasSubStringMatchingRule;
	
	}

}
