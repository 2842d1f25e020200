package com.britefen.groups;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Stop button handler; it cancels the worker and sets stopped, which the loading loop checks
 * between groups.
 */
class ShowNestedMemberOfListDialogStopListener extends SelectionAdapter
{
	private ShowNestedMemberOfListDialog dialog;

	ShowNestedMemberOfListDialogStopListener(ShowNestedMemberOfListDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	@Override
	public void widgetSelected(SelectionEvent e) 
	{
		AdvLdapMainApp.currentAdvLdapBrowser.cancelGroupWorker();
		// The loading loop in ShowNestedMemberOfListDialogLoadGroupsRunnable reads this flag and returns early.
		dialog.stopped = true;
		dialog.progressBar.setVisible(false);
		dialog.stopButton.setVisible(false);
	}
}
