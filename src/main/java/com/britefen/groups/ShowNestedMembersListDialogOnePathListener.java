package com.britefen.groups;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ShowNestedMembersListDialogOnePathListener extends SelectionAdapter {
	private ShowNestedMembersListDialog dialog;

	ShowNestedMembersListDialogOnePathListener(final ShowNestedMembersListDialog showNestedMembersListDialog) {
		this.dialog = showNestedMembersListDialog;
	}

	@Override
	public void widgetSelected(final SelectionEvent e) {
		// Only acts when the one-path radio is the selected button. A radio also fires when it
		// loses selection, and that event is ignored here.
		if (this.dialog.onePathButton.getSelection()) {
			this.dialog.mainTableViewer.addFilter(this.dialog.inheritanceFilter);
			// Duplicates are hidden by the filter, so they are taken out of the count. For
			// example, 10 processed with 3 duplicates shows 7.
			this.dialog.statusLabel.setText("Count:  (" + (this.dialog.processedCount - this.dialog.duplicateCount) + ")  ");
		}
	}
}
