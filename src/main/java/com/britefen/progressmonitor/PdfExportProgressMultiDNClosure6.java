package com.britefen.progressmonitor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Shows the error dialog but leaves the progress shell open so the export can keep going.
 */
class PdfExportProgressMultiDNClosure6 implements Runnable {

	/**
	 * Instantiates a new pdf export progress multi dn closure 6.
	 * 
	 * @param monitor
	 *            the monitor
	 * @param error
	 *            the error
	 * @param title
	 *            the title
	 */
	PdfExportProgressMultiDNClosure6(PdfExportProgressMultiDN monitor, Exception error, String title) {
		this.error = error;
		this.title = title;
	}

	private final Exception error;
	private final String title;

	@Override
	public void run() {
		Status status = new Status(IStatus.ERROR, "Plug12", 0, error.getLocalizedMessage(), new Exception(error.toString()));
		// Display.getCurrent() is null off the UI thread, so this must be posted to the display.
		ErrorDialog.openError(Display.getCurrent().getActiveShell(), title, error.getLocalizedMessage(), status);
	}
}
