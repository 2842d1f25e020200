package com.britefen.progressmonitor;

/**
 * Shows a message in the given style and hides the progress bar if it still exists.
 */
class SQLToLdapDialogSetMessageIconRunnable implements Runnable {
	private SQLToLdapDialog dialog;

	private final String message;

	private final int style;

	SQLToLdapDialogSetMessageIconRunnable(SQLToLdapDialog dialog, String message, int style) {
		this.dialog = dialog;
		this.message = message;
		this.style = style;
	}

	public void run() {
		this.dialog.setMessage(this.message, this.style);
		if (this.dialog.progressBar != null
				&& !this.dialog.progressBar.isDisposed()) {
			this.dialog.progressBar.setVisible(false);
		}
	} // end run
}
