package com.britefen.progressmonitor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class PdfExportProgressNestedMembersAuditShowErrorRunnable implements Runnable {
	private final Exception exception;

	private final String title;

	PdfExportProgressNestedMembersAuditShowErrorRunnable(PdfExportProgressNestedMembersAudit audit, Exception exception, String title){
		this.exception = exception;
		this.title = title;
	}
	/**
	 * Shows the exception in an error dialog over the active shell; it must run on the UI thread
	 * because Display.getCurrent is used.
	 */
	public void run() {
		Status myStatus = new Status(
				IStatus.ERROR,
				"Plug12",
				0,
				exception.getLocalizedMessage(),
				new Exception(exception.toString()));
		ErrorDialog.openError(Display.getCurrent()
				.getActiveShell(), title, exception
				.getLocalizedMessage(), myStatus);
	}
	

}
