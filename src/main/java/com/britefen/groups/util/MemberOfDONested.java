/*
 * Subclass of MemberOfDO that adds no state or behaviour, so only its runtime type sets its
 * instances apart from plain MemberOfDO rows.
 */
package com.britefen.groups.util;

public class MemberOfDONested extends MemberOfDO implements Comparable {

	public MemberOfDONested(String groupName, String dn, String inheritedFrom) {
		super(groupName, dn, inheritedFrom);
	}

	public MemberOfDONested(String groupName, String dn) {
		super(groupName, dn);
	}

	public MemberOfDONested(String groupName, String dn, String inheritedFrom,
			boolean duplicate) {
		super(groupName, dn, inheritedFrom, duplicate);
	}

}
