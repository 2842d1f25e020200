/*
 * Shows an error dialog with the given title over the currently active shell, using the
 * exception's message both as the dialog text and as the status, and then closes the owner's
 * progress shell.
 */
package com.britefen.progressmonitor;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class CsvExportProgressMultiDNClosure5 implements Runnable {

	private CsvExportProgressMultiDN owner;
	private final Exception error;
	private final String title;

	CsvExportProgressMultiDNClosure5(CsvExportProgressMultiDN dn, Exception e, String s) {
		this.owner = dn;
		this.error = e;
		this.title = s;
	}

	public void run() {
		Status status = new Status(4, "Plug12", 0, this.error.getLocalizedMessage(),
				new Exception(this.error.toString()));

		// Display.getCurrent() is non-null only on a UI thread, so this task must be posted to the
		// display.
		ErrorDialog.openError(Display.getCurrent().getActiveShell(), this.title, this.error.getLocalizedMessage(),
				status);

		this.owner.shell.close();
	}
}
