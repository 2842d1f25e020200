/*
 * Holds one report row: an entry's dn, its attribute array, entry type and a number. Identity
 * rests on dn alone, so equals and hashCode make two objects with the same dn count as the same
 * row, and clone gives a shallow copy.
 */
package com.britefen.reports;

import com.britefen.maintable.AdvLdapAttribute;

public class ReportsDO implements Cloneable {
	  private AdvLdapAttribute[] attributeArray;
	  private String entryType;
	  String dn;
	  private int number = 0;
	  
	  public AdvLdapAttribute[] getAdvLdapAttributeArray() {
		  return this.attributeArray;
	  }
	  public void setAdvLdapAttributeArray(AdvLdapAttribute[] lai) {
		  this.attributeArray = lai;
	  }
	  
	  public String getEntryType() {
		  return this.entryType;
	  }
	  public void setEntryType(String entry) {
		  this.entryType = entry;
	  }
	  
	  public ReportsDO(String dn, AdvLdapAttribute[] lai,String entryType,int number) {
		  super();
		  this.attributeArray = lai;
		  this.entryType = entryType;
		  this.number = number;
		  this.dn = dn;
	  }
	  public int getNumber() {
		  return this.number;
	  }
	  public void  setNumber(int number) {
		  this.number = number;
	  }
	  public String getDn() {
		  return this.dn;
	  }
	  public void setDn(String dnn) {
		  this.dn = dnn;
	  }
	  
	  @Override
	  public boolean equals(Object obj) {
		  if (obj instanceof ReportsDO) {
			  ReportsDO dobj = (ReportsDO)obj;
			  // Only dn is compared, and this.dn must be non-null here, even though hashCode
			  // accepts null.
			  if (this.dn.equals(dobj.dn)) {
				  return true;
			  } 
		  }
		  
		  return false;
	  }
	  
	  @Override
	  public int hashCode() {
		  return (this.dn == null) ? 0 : this.dn.hashCode();
	  }
	  
	  @Override
	  public Object clone() {
		    try {
		      // Object.clone copies fields shallowly, so the clone shares the same attribute
		      // array.
		      return super.clone();
		    } catch (CloneNotSupportedException e) {
		      // This should never happen
		      throw new InternalError(e.toString());
		    }
		  }

}
