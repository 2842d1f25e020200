/*
 * Copies the dialog's current progressText into the progress label, unless the progress bar has
 * been disposed.
 */
package com.britefen.progressmonitor;

class PdfExportProgressOldClosure5 implements Runnable {
	private PdfExportProgressOld exportDialog;
	
	PdfExportProgressOldClosure5(PdfExportProgressOld dialog) {
		this.exportDialog = dialog;
	}

	@Override
	public void run() {
		try {
			// Disposal of the bar is checked, not of the label being updated.
			if(this.exportDialog.progressBar.isDisposed()) {
				return;
			}

			this.exportDialog.progressLabel.setText(this.exportDialog.progressText);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
