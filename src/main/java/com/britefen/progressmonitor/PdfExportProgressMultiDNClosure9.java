package com.britefen.progressmonitor;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class PdfExportProgressMultiDNClosure9 implements Runnable {

	/** The monitor. */
	private PdfExportProgressMultiDN monitor;

	/**
	 * Instantiates a new pdf export progress multi dn closure 9.
	 * 
	 * @param monitor
	 *            the monitor
	 * @param error
	 *            the error
	 * @param title
	 *            the title
	 */
	PdfExportProgressMultiDNClosure9(PdfExportProgressMultiDN monitor, Exception error, String title) {
		this.monitor = monitor;
		this.error = error;
		this.title = title;
	}

	private final Exception error;
	private final String title;

	/**
	 * Error dialog that then closes the shell, or disposes it if it was already disposed.
	 */
	@Override
	public void run() {
		Status status = new Status(IStatus.ERROR, "Plug12", 0, error.getLocalizedMessage(), new Exception(error.toString()));
		ErrorDialog.openError(Display.getCurrent().getActiveShell(), title, error.getLocalizedMessage(), status);
		if (!monitor.shell.isDisposed())
			monitor.shell.close();
		else
			monitor.shell.dispose();
	}
}
