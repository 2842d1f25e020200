/*
 * Shows an error dialog for the given exception on the active shell, then shuts the progress
 * dialog.
 */
package com.britefen.progressmonitor;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class PdfExportProgressOldClosure6 implements Runnable {
	private PdfExportProgressOld exportDialog;
	private final Exception errorException;
	private final String errorTitle;

	PdfExportProgressOldClosure6(PdfExportProgressOld dialog, Exception exception,
			String title) {
		this.exportDialog = dialog;
		this.errorException = exception;
		this.errorTitle = title;
	}

	public void run() {
		// The message is the localized text, and the detail is a new Exception built from
		// toString(), so the dialog's details also show the exception class.
		Status status = new Status(4, "Plug12", 0, this.errorException.getLocalizedMessage(), new Exception(this.errorException.toString()));
		ErrorDialog.openError(Display.getCurrent().getActiveShell(), this.errorTitle, this.errorException.getLocalizedMessage(), status);
		// A dialog that is not yet disposed is closed; a disposed one gets dispose() called
		// instead.
		if(!this.exportDialog.progressDialog.isDisposed()) {
			this.exportDialog.progressDialog.close();
		} else {
			this.exportDialog.progressDialog.dispose();
		}

	}
}
