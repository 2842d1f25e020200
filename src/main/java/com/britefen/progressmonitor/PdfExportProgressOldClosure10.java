/*
 * Final UI update when the export ends: it shows "File Created" or the stored error, reports the
 * exported record count, enables the open buttons and fills the progress bar.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.widgets.Display;

class PdfExportProgressOldClosure10 implements Runnable {
	private PdfExportProgressOld exportDialog;

	PdfExportProgressOldClosure10(PdfExportProgressOld dialog) {
		this.exportDialog = dialog;
	}

	public void run() {
		if(this.exportDialog.errorMessage == null) {
			this.exportDialog.statusLabel.setText("File Created");
		} else {
			this.exportDialog.statusLabel.setText(this.exportDialog.errorMessage);
			this.exportDialog.statusLabel.setForeground(Display.getCurrent().getSystemColor(3));
		}

		this.exportDialog.progressLabel.setText("Done... No of records exported : " + this.exportDialog.recordCount);
		this.exportDialog.openFileButton.setEnabled(true);
		this.exportDialog.openFolderButton.setEnabled(true);
		// This label is what makes the close-button listener close the dialog instead of
		// cancelling.
		this.exportDialog.closeButton.setText("Close");
		this.exportDialog.progressBar.setSelection(this.exportDialog.progressBar.getMaximum());
	}
}
