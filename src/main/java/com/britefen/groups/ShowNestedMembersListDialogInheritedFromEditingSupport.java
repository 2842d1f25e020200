package com.britefen.groups;

import com.britefen.groups.util.MemberOfDO;
import com.britefen.maintable.AbstractEditingSupportMain;

import org.eclipse.jface.viewers.TableViewer;

class ShowNestedMembersListDialogInheritedFromEditingSupport extends AbstractEditingSupportMain {
	private ShowNestedMembersListDialog dialog;

	ShowNestedMembersListDialogInheritedFromEditingSupport(final ShowNestedMembersListDialog showNestedMembersListDialog, final TableViewer mainTableViewer) {
		super(mainTableViewer);
		this.dialog = showNestedMembersListDialog;
	}

	@Override
	protected Object getValue(final Object element) {
		MemberOfDO mod = (MemberOfDO) element;
		String nameText = mod.inheritedFrom;
		return ShowNestedMembersListDialog.access$600(this.dialog, nameText);
	}

	@Override
	protected void doSetValue(final Object element, final Object userInputValue) {
	}
}
