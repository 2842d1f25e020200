/*
 * Runnable posted to the UI thread by access$400 that sets the dialog's progress bar position,
 * doing nothing once the bar has been disposed.
 */
package com.britefen.groups;

class ProgressBarSelectionUpdater implements Runnable {

	private ShowNestedMembersListDialog dialog;
	
	private final int selection;
	
	ProgressBarSelectionUpdater(ShowNestedMembersListDialog dialog, int selection) {
		
		this.dialog = dialog;
		this.selection = selection;
		
	}

	public void run() {
		
		if (dialog.progressBar.isDisposed()) {
			return;
		}
		dialog.progressBar.setSelection(selection);
		
	}

}
