package com.britefen.progressmonitor;

/**
 * Lets loadFile be passed along as a Runnable.
 */
class SQLToLdapDialogLoadFileRunnable implements Runnable {
	private SQLToLdapDialog dialog;
	SQLToLdapDialogLoadFileRunnable(SQLToLdapDialog dialog) {
		this.dialog = dialog;
	}

	public void run() {
		dialog.loadFile();
	}
}
