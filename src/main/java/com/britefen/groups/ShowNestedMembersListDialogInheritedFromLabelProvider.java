package com.britefen.groups;

import com.britefen.groups.util.MemberOfDO;

import org.eclipse.jface.viewers.ColumnLabelProvider;

class ShowNestedMembersListDialogInheritedFromLabelProvider extends ColumnLabelProvider {
	private ShowNestedMembersListDialog dialog;

	ShowNestedMembersListDialogInheritedFromLabelProvider(final ShowNestedMembersListDialog showNestedMembersListDialog) {
		this.dialog = showNestedMembersListDialog;
	}

	@Override
	public String getText(final Object element) {
		MemberOfDO mod = (MemberOfDO) element;
		// The value may be null here, and the helper receives it unchanged.
		String nameText = mod.inheritedFrom;
		return ShowNestedMembersListDialog.access$600(this.dialog, nameText);

	}
}
