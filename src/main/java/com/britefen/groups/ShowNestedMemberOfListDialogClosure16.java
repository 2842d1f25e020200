package com.britefen.groups;

import com.britefen.groups.util.MemberOfDO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Label provider that shows each row's dn as its text.
 */
class ShowNestedMemberOfListDialogClosure16 extends ColumnLabelProvider
{
	ShowNestedMemberOfListDialogClosure16(ShowNestedMemberOfListDialog dialog)
	{
	}

	@Override
	public String getText(Object element) 
	{
		MemberOfDO mdo = (MemberOfDO) element;
		return mdo.dn;
	}
}
