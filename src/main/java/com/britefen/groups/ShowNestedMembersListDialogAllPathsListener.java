package com.britefen.groups;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ShowNestedMembersListDialogAllPathsListener extends SelectionAdapter {
	private ShowNestedMembersListDialog dialog;

	ShowNestedMembersListDialogAllPathsListener(final ShowNestedMembersListDialog showNestedMembersListDialog) {
		this.dialog = showNestedMembersListDialog;
	}

	@Override
	public void widgetSelected(final SelectionEvent e) {
		// Acts only when the all-paths radio becomes the one selected, not when it is deselected.
		if (this.dialog.allPathsButton.getSelection()) {
			this.dialog.mainTableViewer.removeFilter(this.dialog.inheritanceFilter);
			// With the filter removed, duplicates are shown again, so the full processed count
			// applies.
			this.dialog.statusLabel.setText("Count:  (" + this.dialog.processedCount + ")  ");
		}
	}
}
