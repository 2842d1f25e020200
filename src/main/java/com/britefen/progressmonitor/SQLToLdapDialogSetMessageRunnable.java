package com.britefen.progressmonitor;

import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Shows an information-style message on the dialog.
 */
class SQLToLdapDialogSetMessageRunnable implements Runnable {
	private SQLToLdapDialog dialog;

	private final String message;

	SQLToLdapDialogSetMessageRunnable(SQLToLdapDialog dialog, String message) {
		this.dialog = dialog;
		this.message = message;
	}

	public void run() {
		this.dialog.setMessage(this.message, IMessageProvider.INFORMATION);
	} // end run
}
