package com.britefen.progressmonitor;

/**
 * Lets startImportingButtonPressed be passed along as a Runnable.
 */
class SQLToLdapDialogStartImportingRunnable implements Runnable {
	private SQLToLdapDialog dialog;
	SQLToLdapDialogStartImportingRunnable(SQLToLdapDialog dialog) {
		this.dialog = dialog;
	}

	public void run() {
		dialog.startImportingButtonPressed();
	}
}
