/*
 * Sets the progress bar's maximum to the value fixed at construction, unless the bar is disposed
 * or the export cancelled; exceptions are printed, not rethrown.
 */
package com.britefen.progressmonitor;

class PdfExportProgressOldClosure12 implements Runnable {
	private PdfExportProgressOld exportDialog;
	private final int maximumValue;

	PdfExportProgressOldClosure12(PdfExportProgressOld dialog, int maximum) {
		this.exportDialog = dialog;
		this.maximumValue = maximum;
	}

	public void run() {
		try {
			if(this.exportDialog.progressBar.isDisposed() || this.exportDialog.cancelled) {
				return;
			}

			this.exportDialog.progressBar.setMaximum(this.maximumValue);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
