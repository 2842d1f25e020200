package com.britefen.progressmonitor;

import org.eclipse.swt.program.Program;

/**
 * Opens the exported file with the system's associated program, then closes the dialog.
 */
class PdfExportProgressMultiDNOpenFileTask implements Runnable {

	/** The listener. */
	private PdfExportProgressMultiDNClosure3 listener;

	/**
	 * Instantiates a new pdf export progress multi dn open file task.
	 * 
	 * @param listener
	 *            the listener
	 */
	PdfExportProgressMultiDNOpenFileTask(PdfExportProgressMultiDNClosure3 listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			String fileName = listener.monitor.connectionDO.getExportFileName();
			Program.launch(fileName);
			listener.monitor.processClose();
			listener.monitor.close();
		} catch (Exception exception) {
			exception.printStackTrace();
			// The same title as the folder task is used for file-open failures.
			listener.monitor.displayError(exception, "Folder Open Error");
		}
	}
}
