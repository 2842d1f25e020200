/*
 * Holds an entry's DN, its parent DN, an RDN and a new parent DN as public strings; equality
 * compares only dn.
 */
package com.britefen.editors.add;

public class EntryDO {
	
	public String dn;

	public String parentDn;

	public String rdn;

	public String newParentDn;
	

	
	
	public EntryDO(String dn,String parendDn, String rdn, String newParentDn)
	{
		this.dn = dn;
		this.parentDn = parendDn;
		this.rdn = rdn;
		this.newParentDn = newParentDn;
				
	}	
	/**
	 * This constructor leaves rdn and newParentDn null.
	 */
	public EntryDO(String dn2, String parentDn2) {
		this.dn = dn2;
		this.parentDn = parentDn2;
	}
	/**
	 * Compares dn case-sensitively through the other object's dn, which throws
	 * NullPointerException if that dn is null. Any non-EntryDO argument falls back to identity
	 * comparison.
	 */
	public boolean equals(Object o) {
		EntryDO toCompareWith = null;
		if (o instanceof EntryDO){
			 toCompareWith = (EntryDO)o;
			 if (toCompareWith.dn.equals(this.dn)) {
				 return true; 
			 }else {
				 return false;
			 }
		}else {
			return super.equals(o);
		}
	}

}
