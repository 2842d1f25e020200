package com.britefen.groups;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ShowNestedMembersListDialogCopyAsCsvListener extends SelectionAdapter {
	private ShowNestedMembersListDialog dialog;

	ShowNestedMembersListDialogCopyAsCsvListener(final ShowNestedMembersListDialog showNestedMembersListDialog) {
		this.dialog = showNestedMembersListDialog;
	}

	@Override
	public void widgetSelected(final SelectionEvent e) {
		// Passes a comma as the separator argument to the dialog helper.
		ShowNestedMembersListDialog.access$200(this.dialog, ",");
	}
}
