package com.britefen.progressmonitor;

import java.io.File;

import org.eclipse.swt.program.Program;

/**
 * Opens the folder holding the export file, then closes the dialog.
 */
class PdfExportProgressMultiDNOpenFolderTask implements Runnable {

	/** The listener. */
	private PdfExportProgressMultiDNClosure2 listener;

	/**
	 * Instantiates a new pdf export progress multi dn open folder task.
	 * 
	 * @param listener
	 *            the listener
	 */
	PdfExportProgressMultiDNOpenFolderTask(PdfExportProgressMultiDNClosure2 listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		try {
			// getParent() gives null for a bare file name with no directory.
			String folderName = new File(listener.monitor.connectionDO.getExportFileName()).getParent();
			Program.launch(folderName);
			// The dialog closes only if the launch did not throw; otherwise an error is shown and
			// it stays open.
			listener.monitor.processClose();
			listener.monitor.close();
		} catch (Exception exception) {
			exception.printStackTrace();
			listener.monitor.displayError(exception, "Folder Open Error");
		}
	}
}
