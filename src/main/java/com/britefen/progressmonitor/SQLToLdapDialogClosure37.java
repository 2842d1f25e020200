package com.britefen.progressmonitor;

/**
 * Lets startImportingButtonPressed be passed along as a Runnable.
 */
class SQLToLdapDialogClosure37 implements Runnable {
	private SQLToLdapDialog dialog;
	SQLToLdapDialogClosure37(SQLToLdapDialog dialog) {
		this.dialog = dialog;
	}

	public void run() {
		dialog.startImportingButtonPressed();
	}
}
