/*
 * Shows the same kind of error dialog as the closing variant but leaves the progress shell open.
 * The owner passed to the constructor is not kept.
 */
package com.britefen.progressmonitor;

import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class CsvExportProgressMultiDNClosure6 implements Runnable {
	private final Exception error;
	private final String title;

	CsvExportProgressMultiDNClosure6(CsvExportProgressMultiDN dn, Exception e, String s) {
		this.error = e;
		this.title = s;
	}

	public void run() {
		Status status = new Status(4, "Plug12", 0, this.error.getLocalizedMessage(),
				new Exception(this.error.toString()));

		ErrorDialog.openError(Display.getCurrent().getActiveShell(), this.title, this.error.getLocalizedMessage(),
				status);
	}
}
