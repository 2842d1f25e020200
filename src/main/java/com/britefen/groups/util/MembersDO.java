package com.britefen.groups.util;

/**
 * One member of a group (or one group container): its name, its DN, the group it was inherited
 * through and a duplicate flag.
 */
public class MembersDO implements Comparable {

	public String name;
	public String dn;
	public String inheritedFrom;
	public boolean duplicate;

	public MembersDO(String name, String dn) {
		super();
		this.name = name;
		this.dn = dn;
	}

	public MembersDO(String name, String dn, String inheritedFrom) {
		this(name, dn);
		this.inheritedFrom = inheritedFrom;
	}

	public MembersDO(String name, String dn, String inheritedFrom, boolean duplicate) {
		this(name, dn, inheritedFrom);
		this.duplicate = duplicate;
	}

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDn() {
		return dn;
	}
	public void setDn(String dn) {
		this.dn = dn;
	}
	public String getInheritedFrom() {
		return inheritedFrom;
	}
	public void setInheritedFrom(String inheritedFrom) {
		this.inheritedFrom = inheritedFrom;
	}
	public boolean isDuplicate() {
		return duplicate;
	}
	public void setDuplicate(boolean duplicate) {
		this.duplicate = duplicate;
	}

	public int compareTo(Object o) {
		return name.compareToIgnoreCase(((MembersDO)o).name);
	}
}
