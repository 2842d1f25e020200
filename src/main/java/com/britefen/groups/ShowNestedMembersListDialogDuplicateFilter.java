package com.britefen.groups;

import com.britefen.groups.util.MemberOfDO;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

class ShowNestedMembersListDialogDuplicateFilter extends ViewerFilter {
	ShowNestedMembersListDialogDuplicateFilter(final ShowNestedMembersListDialog dialog) {
	}


	/**
	 * Hides rows marked duplicate, so each nested member appears only once in one-path mode.
	 */
	public boolean select(final Viewer viewer, final Object parentElement, final Object element) {
		if (((MemberOfDO) element).duplicate) {
			return false;
		}
		return true;
	}
}
