package com.britefen.groups;

class ShowNestedMembersListDialogSetProgressMaximumRunnable implements Runnable {
	private ShowNestedMembersListDialog dialog;
	private final int count;

	ShowNestedMembersListDialogSetProgressMaximumRunnable(final ShowNestedMembersListDialog showNestedMembersListDialog, final int count) {
		this.dialog = showNestedMembersListDialog;
		this.count = count;
	}

	@Override
	public void run() {
		if (this.dialog.progressBar.isDisposed()) {
			return;
		}
		// The +2 matches the progress steps: 1 for the direct listing, then i+2 for member i. The
		// last member reaches count+1.
		this.dialog.progressBar.setMaximum(this.count + 2);
	}
}
