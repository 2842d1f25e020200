package com.britefen.groups;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class ShowNestedMembersListDialogStopListener extends SelectionAdapter {
	private ShowNestedMembersListDialog dialog;

	ShowNestedMembersListDialogStopListener(final ShowNestedMembersListDialog showNestedMembersListDialog) {
		this.dialog = showNestedMembersListDialog;
	}

	@Override
	public void widgetSelected(final SelectionEvent e) {
		// Cancels the background worker and raises the stop flag. The loop in ShowNestedMembersListDialogLoadMembersRunnable checks that
		// flag before each top-level member and returns early when it is set.
		AdvLdapMainApp.currentAdvLdapBrowser.cancelGroupWorker();
		this.dialog.stopped = true;
		this.dialog.progressBar.setVisible(false);
		this.dialog.stopButton.setVisible(false);
	}
}
