/*
 * Shows an export failure in an error dialog on the progress dialog's parent shell, then closes
 * the progress dialog. The status wraps a new exception built from the error's toString, so its
 * details show both the type and the message.
 */
package com.britefen.progressmonitor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;

class CsvExportProgressNestedMembersClosure10 implements Runnable {
	private CsvExportProgressNestedMembers members;
	private final Exception error;
	
	CsvExportProgressNestedMembersClosure10(CsvExportProgressNestedMembers csvExportProgressNestedMembers, Exception exception) {
		this.members = csvExportProgressNestedMembers;
		this.error = exception;
	}
	
	public void run() {
		Status status = new Status(IStatus.ERROR, "Plug12", 0, error.getLocalizedMessage(),new Exception(error.toString()));
		ErrorDialog.openError(members.parentShell, "CSV Export Error", "Error Occured while exporting records in CSV Format", status);
		members.close();
	}
}
