package com.britefen.progressmonitor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Shows an error dialog with the given title over the active shell, then closes the progress
 * dialog.
 */
class CsvExportProgressNestedMembersClosure5 implements Runnable {
	private CsvExportProgressNestedMembers members;
	private final Exception error;
	private final String title;
	
	CsvExportProgressNestedMembersClosure5(CsvExportProgressNestedMembers csvExportProgressNestedMembers, Exception exception, String s) {
		this.members = csvExportProgressNestedMembers;
		this.error = exception;
		this.title = s;
	}
	
	public void run() {
		// The status wraps a new exception built from the error's toString. Display.getCurrent
		// needs the UI thread.
		Status status = new Status(IStatus.ERROR, "Plug12", 0, error.getLocalizedMessage(),new Exception(error.toString()));
		ErrorDialog.openError(Display.getCurrent().getActiveShell(), title, error.getLocalizedMessage(), status);
		this.members.dialog.close();
	}
}
