/*
 * Holds one directory entry's distinguished name, its parent's name, a child flag, an entry type
 * and a position, and sorts entries by name.
 */
package com.britefen.misc;

public class LdapItem implements Comparable{
	  public String parentDn;
	  public String dn;
		//a flag to identify if parent entry has more child
	  public String hasChild;
	  public int setPosition;
	  public String entryType;
	  
	  
	  public String getParentDn() {
		return parentDn;
	}

	  
	  public LdapItem(String pdn, String dn, String child, String type) {
		super();
		this.parentDn = pdn;
		this.dn = dn;
		this.hasChild = child;
		this.entryType = type;
	}
	
	public void setParentDn(String parentDn) {
		this.parentDn = parentDn;
	}

	public String getDn() {
		return dn;
	}

	public void setDn(String dn) {
		this.dn = dn;
	}

	/**
	 * Leaves hasChild and entryType null and setPosition zero.
	 */
	public LdapItem(String parentDn, String dn) {
		super();
		this.parentDn = parentDn;
		this.dn = dn;
	}

	public LdapItem(String parentDn, String dn, String hasChild) {
		super();
		this.parentDn = parentDn;
		this.dn = dn;
		this.hasChild = hasChild;
	}

	/**
	 * Compares names ignoring case first, then case-sensitively to break ties, so "cn=A" and
	 * "cn=a" sort in a fixed order instead of comparing equal.
	 */
	public int compareTo(Object o) {
	    int result; 
	    // A non-LdapItem argument throws ClassCastException; a null dn on either side throws
	    // NullPointerException.
	    LdapItem item=(LdapItem)o;
	    result=this.getDn().compareToIgnoreCase(item.getDn());    
	    if(result==0){
	    	result=this.getDn().compareTo(item.getDn());    
	    }
	    return result;
	}

	public String getHasChild() {
		return hasChild;
	}

	public void setHasChild(String hasChild) {
		this.hasChild = hasChild;
	}

	public int getSetPosition() {
		return setPosition;
	}

	public void setSetPosition(int setPosition) {
		this.setPosition = setPosition;
	} 
	
	public String getEntryType() {
		return entryType;
	}

	public void setEntryType(String entryType) {
		this.entryType = entryType;
	} 
}
