package com.britefen.progressmonitor;

/**
 * Shows an information-style message on the dialog.
 */
class SQLToLdapDialogClosure27 implements Runnable {
	private SQLToLdapDialog dialog;

	private final String message;

	SQLToLdapDialogClosure27(SQLToLdapDialog dialog, String message) {
		this.dialog = dialog;
		this.message = message;
	}

	public void run() {
		this.dialog.setMessage(this.message, 1);
	} // end run
}
