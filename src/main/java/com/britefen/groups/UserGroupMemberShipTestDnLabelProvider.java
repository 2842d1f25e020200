package com.britefen.groups;

import com.britefen.groups.util.MemberOfDO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label provider showing the group DN.
 */
class UserGroupMemberShipTestDnLabelProvider extends ColumnLabelProvider {
	
	UserGroupMemberShipTestDnLabelProvider(UserGroupMemberShipTest userGroupMemberShipTest) {
	}

	/**
	 * The row element must be a MemberOfDO; the column shows its DN as stored, possibly null.
	 */
	public String getText(Object element) {
		MemberOfDO memberOfDO = (MemberOfDO) element;
	    return memberOfDO.dn;
	}		
}
