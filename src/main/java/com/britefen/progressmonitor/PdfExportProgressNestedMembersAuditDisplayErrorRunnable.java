package com.britefen.progressmonitor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class PdfExportProgressNestedMembersAuditDisplayErrorRunnable implements Runnable {
	private final Exception exception;

	private final String title;

	PdfExportProgressNestedMembersAuditDisplayErrorRunnable(PdfExportProgressNestedMembersAudit audit, final Exception exception, final String title){
		this.exception = exception;
		this.title = title;
	}
	/**
	 * Same error dialog as the other error closure; must run on the UI thread so
	 * Display.getCurrent is not null.
	 */
	public void run() {
		Status myStatus = new Status(IStatus.ERROR, "Plug12", 0, exception
				.getLocalizedMessage(), new Exception(exception
				.toString()));
		ErrorDialog.openError(Display.getCurrent().getActiveShell(),
				title, exception.getLocalizedMessage(),
				myStatus);
	}

}
