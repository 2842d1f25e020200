package com.britefen.progressmonitor;

/**
 * Lets loadFile be passed along as a Runnable.
 */
class SQLToLdapDialogClosure36 implements Runnable {
	private SQLToLdapDialog dialog;
	SQLToLdapDialogClosure36(SQLToLdapDialog dialog) {
		this.dialog = dialog;
	}

	public void run() {
		dialog.loadFile();
	}
}
