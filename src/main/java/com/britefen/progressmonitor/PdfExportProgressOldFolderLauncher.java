/*
 * Opens the folder holding the exported file: the path from the dialog's connection data is
 * wrapped in a File, and its parent goes to the platform launcher. The dialog is closed
 * afterwards.
 */
package com.britefen.progressmonitor;

import java.io.File;

import org.eclipse.swt.program.Program;

class PdfExportProgressOldFolderLauncher implements Runnable {
	private PdfExportProgressOldClosure2 outerListener;
	
	PdfExportProgressOldFolderLauncher(PdfExportProgressOldClosure2 outer) {
		this.outerListener = outer;
	}

	public void run() {
		try {
			File exportFile = new File(this.outerListener.exportDialog.connectionDO.getExportFileName());
			// getParent() returns null for a name with no directory part; any exception skips the
			// close steps and shows an error dialog instead.
			Program.launch(exportFile.getParent());
			this.outerListener.exportDialog.processClose();
			this.outerListener.exportDialog.close();
		} catch (Exception e) {
			e.printStackTrace();
			this.outerListener.exportDialog.displayError(e, "Folder Open Error");
		}

	}
}
