package com.britefen.groups.util;

import java.util.ArrayList;

/**
 * One group found by a search: its name, its DN and every value of its member attributes.
 */
public class GroupsDO implements Comparable {

	public String name;
	public String dn;
	public ArrayList memberList = new ArrayList();

	public GroupsDO(String name, String dn) {
		super();
		this.name = name;
		this.dn = dn;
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
	public ArrayList getMemberList() {
		return memberList;
	}
	public void setMemberList(ArrayList memberList) {
		this.memberList = memberList;
	}

	public int compareTo(Object o) {
		return name.compareToIgnoreCase(((GroupsDO)o).name);
	}
}
