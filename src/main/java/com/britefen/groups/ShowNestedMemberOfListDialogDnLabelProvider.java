package com.britefen.groups;

import com.britefen.groups.util.MemberOfDO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label provider that shows each row's dn as its text.
 */
class ShowNestedMemberOfListDialogDnLabelProvider extends ColumnLabelProvider
{
	ShowNestedMemberOfListDialogDnLabelProvider(ShowNestedMemberOfListDialog dialog)
	{
	}

	@Override
	public String getText(Object element) 
	{
		MemberOfDO mdo = (MemberOfDO) element;
		return mdo.dn;
	}
}
