package com.britefen.groups;

import com.britefen.groups.util.MemberOfDO;

class ShowNestedMembersListDialogSetTableInputRunnable implements Runnable {
	private ShowNestedMembersListDialog dialog;
	private final MemberOfDO[] members;

	ShowNestedMembersListDialogSetTableInputRunnable(final ShowNestedMembersListDialog showNestedMembersListDialog, final MemberOfDO[] members) {
		this.dialog = showNestedMembersListDialog;
		this.members = members;
	}

	@Override
	public void run() {
		if (this.dialog.mainTableViewer.getControl().isDisposed()) {
			return;
		}
		this.dialog.mainTableViewer.setInput(this.members);
		// The layout composite may already be gone if the dialog closed while the worker ran, so
		// it is checked before use.
		if ((this.dialog.composite_8 != null) && !this.dialog.composite_8.isDisposed()) {
			this.dialog.composite_8.layout();
			this.dialog.composite_8.getParent().layout();
		}
		// The filter and the count label are applied again to match whichever radio is selected
		// when the results arrive.
		if (this.dialog.onePathButton.getSelection()) {
			this.dialog.mainTableViewer.addFilter(this.dialog.inheritanceFilter);
			this.dialog.statusLabel.setText("Count: (" + (this.dialog.processedCount - this.dialog.duplicateCount) + ")  ");
		} else if (this.dialog.allPathsButton.getSelection()) {
			this.dialog.mainTableViewer.removeFilter(this.dialog.inheritanceFilter);
			this.dialog.statusLabel.setText("Count:  (" + this.dialog.processedCount + ")  ");
		}
		this.dialog.progressBar.setVisible(false);
		this.dialog.stopButton.setVisible(false);
		this.dialog.stopButton.setVisible(false);
	}
}
