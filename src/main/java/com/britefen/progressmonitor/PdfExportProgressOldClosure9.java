/*
 * Shows a finalizing message and sets the bar four steps below totalSteps; with totalSteps 10, the
 * bar moves to 6.
 */
package com.britefen.progressmonitor;

class PdfExportProgressOldClosure9 implements Runnable {
	private PdfExportProgressOld exportDialog;

	PdfExportProgressOldClosure9(PdfExportProgressOld dialog) {
		this.exportDialog = dialog;
	}

	public void run() {
		this.exportDialog.statusLabel.setText("Finalizing Export, Please wait....");
		this.exportDialog.progressBar.setSelection(this.exportDialog.totalSteps -4);
	}
}
