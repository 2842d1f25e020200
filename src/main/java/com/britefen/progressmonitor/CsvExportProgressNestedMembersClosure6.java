package com.britefen.progressmonitor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Shows an error dialog with the given title over the active shell and leaves the progress dialog
 * open. The members argument is not kept, and it must run on the UI thread.
 */
class CsvExportProgressNestedMembersClosure6 implements Runnable {
	private final Exception error;
	private final String title;
	
	CsvExportProgressNestedMembersClosure6(CsvExportProgressNestedMembers csvExportProgressNestedMembers, Exception exception, String s) {
		this.error = exception;
		this.title = s;
	}
	
	public void run() {
		Status status = new Status(IStatus.ERROR, "Plug12", 0, error.getLocalizedMessage(),new Exception(error.toString()));
		ErrorDialog.openError(Display.getCurrent().getActiveShell(), title, error.getLocalizedMessage(), status);				
	}
}
