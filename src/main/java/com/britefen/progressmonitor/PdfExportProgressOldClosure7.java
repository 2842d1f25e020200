/*
 * Shows an error dialog titled by the caller for an exception, then closes the progress dialog, or
 * disposes it if already disposed.
 */
package com.britefen.progressmonitor;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class PdfExportProgressOldClosure7 implements Runnable {
	private PdfExportProgressOld exportDialog;
	private final Exception errorException;
	private final String errorTitle;

	PdfExportProgressOldClosure7(PdfExportProgressOld dialog, Exception exception,
			String title) {
		this.exportDialog = dialog;
		this.errorException = exception;
		this.errorTitle = title;
	}

	public void run() {
		// The detail exception is rebuilt from toString(), so the class name appears alongside the
		// localized message.
		Status status = new Status(4, "Plug12", 0, this.errorException.getLocalizedMessage(), new Exception(this.errorException.toString()));
		ErrorDialog.openError(Display.getCurrent().getActiveShell(), this.errorTitle, this.errorException.getLocalizedMessage(), status);
		if(!this.exportDialog.progressDialog.isDisposed()) {
			this.exportDialog.progressDialog.close();
		} else {
			this.exportDialog.progressDialog.dispose();
		}

	}
}
