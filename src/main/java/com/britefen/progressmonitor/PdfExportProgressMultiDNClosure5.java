package com.britefen.progressmonitor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

/**
 * Error dialog for the UI thread that also closes the progress shell after the user dismisses it.
 */
class PdfExportProgressMultiDNClosure5 implements Runnable {

	/** The monitor. */
	private PdfExportProgressMultiDN monitor;

	/**
	 * Instantiates a new pdf export progress multi dn closure 5.
	 * 
	 * @param monitor
	 *            the monitor
	 * @param error
	 *            the error
	 * @param title
	 *            the title
	 */
	PdfExportProgressMultiDNClosure5(PdfExportProgressMultiDN monitor, Exception error, String title) {
		this.monitor = monitor;
		this.error = error;
		this.title = title;
	}

	private final Exception error;
	private final String title;

	@Override
	public void run() {
		// The nested exception carries error.toString() so the details pane shows the exception
		// type as well as the message.
		Status status = new Status(IStatus.ERROR, "Plug12", 0, error.getLocalizedMessage(), new Exception(error.toString()));
		ErrorDialog.openError(Display.getCurrent().getActiveShell(), title, error.getLocalizedMessage(), status);
		// openError blocks until dismissed, so the shell closes only afterwards.
		monitor.shell.close();
	}
}
