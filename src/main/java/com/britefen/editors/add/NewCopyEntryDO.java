/*
 * Holds two DN strings, dn and copyEntryDn, both set by the constructor.
 */
package com.britefen.editors.add;

public class NewCopyEntryDO {
	
	
	
	public	String dn;

	public String copyEntryDn;

	public NewCopyEntryDO(String dn, String copyEntryDn) {
		this.dn = dn;
		this.copyEntryDn = copyEntryDn;
	}

}
