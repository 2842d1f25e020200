/*
 * Shows an export error dialog over the owner's parent shell, wrapping the exception's text in an
 * error-severity status, and then closes the owner.
 */
package com.britefen.progressmonitor;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;

class CsvExportProgressMultiDNClosure10 implements Runnable {

	private CsvExportProgressMultiDN owner;
	private final Exception error;

	CsvExportProgressMultiDNClosure10(CsvExportProgressMultiDN dn, Exception e) {
		this.owner = dn;
		this.error = e;
	}

	public void run() {
		// Severity 4 is the Eclipse error level, and the nested exception carries only the
		// original exception's toString text.
		Status status = new Status(4, "Plug12", 0, this.error.getLocalizedMessage(),
				new Exception(this.error.toString()));

		ErrorDialog.openError(owner.parentShell, "CSV Export Error", "Error Occured while exporting records in CSV Format", status);

		this.owner.close();
	}
}
