package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Start button handler that hands off to the dialog's startUpdateButton.
 */
class SQLToLdapDialogStartImportListener extends SelectionAdapter {
	private SQLToLdapDialog dialog;

	SQLToLdapDialogStartImportListener(SQLToLdapDialog dialog) {
		this.dialog = dialog;
	}

	public void widgetSelected(SelectionEvent event) {
		dialog.startUpdateButton();
	}
}
