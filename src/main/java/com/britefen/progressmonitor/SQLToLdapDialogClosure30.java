package com.britefen.progressmonitor;

/**
 * Enables the start import button again.
 */
class SQLToLdapDialogClosure30 implements Runnable {
	private SQLToLdapDialog dialog;

	SQLToLdapDialogClosure30(SQLToLdapDialog dialog) {
		this.dialog = dialog;
	}

	public void run() {
		this.dialog.startImportButton.setEnabled(true);
	}
}
