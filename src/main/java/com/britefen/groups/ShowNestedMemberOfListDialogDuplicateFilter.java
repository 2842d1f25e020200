package com.britefen.groups;

import com.britefen.groups.util.MemberOfDO;

import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerFilter;

/**
 * Filter used in one-path mode; it lets through only rows whose duplicate flag is not set.
 */
class ShowNestedMemberOfListDialogDuplicateFilter extends ViewerFilter
{
	ShowNestedMemberOfListDialogDuplicateFilter(ShowNestedMemberOfListDialog dialog)
	{
	}

	@Override
	public boolean select(Viewer viewer, Object parentElement, Object element) 
	{
		MemberOfDO mdo = (MemberOfDO) element;

		if (mdo.duplicate)
			return false;
		else
			return true;
	}
}
