/*
 * Holds one membership row: a group name, its dn, the name it was inherited from and a duplicate
 * flag, with natural ordering by group name ignoring case.
 */
package com.britefen.groups.util;

public class MemberOfDO implements Comparable {
	
	public String groupName;
	public String dn;
	public String inheritedFrom;
	public boolean duplicate;
	public boolean isDuplicate() {
		return duplicate;
	}
	public void setDuplicate(boolean duplicate) {
		this.duplicate = duplicate;
	}

	
	public String getInheritedFrom() {
		return inheritedFrom;
	}
	
	public MemberOfDO(String groupName, String dn, String inheritedFrom,
			boolean duplicate) {
		super();
		this.groupName = groupName;
		this.dn = dn;
		this.inheritedFrom = inheritedFrom;
		this.duplicate = duplicate;
	}
	public void setInheritedFrom(String inheritedFrom) {
		this.inheritedFrom = inheritedFrom;
	}

	public String getGroupName() {
		return groupName;
	}
	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}
	public String getDn() {
		return dn;
	}
	public void setDn(String dn) {
		this.dn = dn;
	}
	/**
	 * Leaves inheritedFrom null and duplicate false.
	 */
	public MemberOfDO(String groupName, String dn) {
		super();
		this.groupName = groupName;
		this.dn = dn;
	}
	public MemberOfDO(String groupName, String dn, String inheritedFrom) {
		super();
		this.groupName = groupName;
		this.dn = dn;
		this.inheritedFrom = inheritedFrom;
	}
	/**
	 * Orders case-insensitively, so "admins" sorts before "Backup"; a null groupName on either
	 * side throws NullPointerException, and a non-MemberOfDO argument throws ClassCastException.
	 */
	public int compareTo(Object o) {
		MemberOfDO modo = (MemberOfDO)o;
		return groupName.compareToIgnoreCase(modo.groupName);
	}
}
