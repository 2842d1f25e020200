package com.britefen.progressmonitor;

/**
 * Enables the start import button again.
 */
class SQLToLdapDialogEnableStartImportRunnable implements Runnable {
	private SQLToLdapDialog dialog;

	SQLToLdapDialogEnableStartImportRunnable(SQLToLdapDialog dialog) {
		this.dialog = dialog;
	}

	public void run() {
		this.dialog.startImportButton.setEnabled(true);
	}
}
