package com.britefen.groups;

import com.britefen.groups.util.MemberOfDO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

/**
 * Shows the inheritedFrom dn of a row in the form access$600 returns for that dn.
 */
class ShowNestedMemberOfListDialogInheritedFromLabelProvider extends ColumnLabelProvider
{
	private ShowNestedMemberOfListDialog dialog;

	ShowNestedMemberOfListDialogInheritedFromLabelProvider(ShowNestedMemberOfListDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	@Override
	public String getText(Object element) 
	{
		MemberOfDO modo = (MemberOfDO) element;
		String inheritedFromDn = modo.inheritedFrom;
		return ShowNestedMemberOfListDialog.access$600(dialog, inheritedFromDn);
	}
}
