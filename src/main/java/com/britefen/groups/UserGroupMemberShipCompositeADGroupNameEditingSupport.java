package com.britefen.groups;

import com.britefen.groups.util.MemberOfDO;
import com.britefen.maintable.AbstractEditingSupportMain;

import org.eclipse.jface.viewers.TableViewer;

/**
 * Editing support for the group-name column of the Active Directory membership table; each row
 * element is a MemberOfDO.
 */
class UserGroupMemberShipCompositeADGroupNameEditingSupport extends AbstractEditingSupportMain {

	UserGroupMemberShipCompositeADGroupNameEditingSupport(UserGroupMemberShipCompositeAD userGroupMemberShipCompositeAD, TableViewer viewer) {
		super(viewer);
	}

	@Override
	protected Object getValue(Object element) {

		// Assumes every element is a MemberOfDO; any other row type fails with a
		// ClassCastException.
		return ((MemberOfDO) element).groupName;
	}

	// Group names are read-only in this column.
	@Override
	protected void doSetValue(Object element, Object value) {}

}
