package com.britefen.progressmonitor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class PdfExportProgressAuditShowErrorRunnable implements Runnable
{
    private final Exception exception;

	private final String title;

	PdfExportProgressAuditShowErrorRunnable(PdfExportProgressAudit plug, Exception e,
			String title) {
		this.exception = e;
		this.title = title;
	}

	/**
	 * Opens an error dialog on the active shell; the cause wraps
	 * only the exception's text.
	 */
	public void run() {
		Status errStatus = new Status(IStatus.ERROR, "Plug12", 0, this.exception
				.getLocalizedMessage(), new Exception(this.exception.toString()));
		ErrorDialog.openError(Display.getCurrent().getActiveShell(), this.title, this.exception.getLocalizedMessage(), errStatus);
	}
}
