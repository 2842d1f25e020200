/*
 * Opens the exported file with the platform's associated program, reaching the dialog through the
 * listener, then runs processClose and closes the dialog.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.program.Program;

class PdfExportProgressOldFileLauncher implements Runnable {
	private PdfExportProgressOldClosure3 outerListener;
	
	PdfExportProgressOldFileLauncher(PdfExportProgressOldClosure3 outer) {
		this.outerListener = outer;
	}

	public void run() {
		try {
			String exportFileName = this.outerListener.exportDialog.connectionDO.getExportFileName();
			// Any exception from here on skips processClose and close, so the dialog stays open
			// and shows a "Folder Open Error" dialog.
			Program.launch(exportFileName);
			this.outerListener.exportDialog.processClose();
			this.outerListener.exportDialog.close();
		} catch (Exception e) {
			e.printStackTrace();
			this.outerListener.exportDialog.displayError(e, "Folder Open Error");
		}

	}
}
