/*
 * Shows an error dialog for a failed test connection over the test dialog's parent shell, then
 * closes the test dialog.
 */
package com.britefen.progressmonitor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;

class ShowConnectionErrorTask implements Runnable {

	private CreateTestConnection dialog;

	private final Exception exception;

	private final String defaultMessage;

	private final String title;

	ShowConnectionErrorTask(CreateTestConnection dialog, Exception e, String defaultMessage, String title) {
		this.dialog = dialog;
		exception = e;
		this.defaultMessage = defaultMessage;
		this.title = title;
	}

	public void run() {
		String message;
		IStatus status;
		// A StringIndexOutOfBoundsException gets a fixed SQL syntax message and status in place of
		// the caller's text. Any other exception shows defaultMessage, with the exception's text
		// as the status details.
		if (exception instanceof StringIndexOutOfBoundsException) {
			message = "SQL Syntax Error ";
			status = new Status(IStatus.ERROR, "Plug12", IStatus.OK, "Invalid SQL Statement", new Exception(
					"Invalid SQL Statement"));
		} else {
			message = defaultMessage;
			status = new Status(IStatus.ERROR, "Plug12", IStatus.OK, exception.getLocalizedMessage(), new Exception(
					exception.toString()));
		}
		ErrorDialog.openError(dialog.shell, title, message, status);
		dialog.close();
	}
}
