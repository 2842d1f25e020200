/*
 * Posts one per-entry progress update: it moves the bar to the given selection and, when a DN is
 * given, shows the entry number and DN.
 */
package com.britefen.progressmonitor;

class PdfExportProgressOldClosure11 implements Runnable {
	private PdfExportProgressOld exportDialog;
	private final int selectionIndex;
	private final String entryDn;
	private final int entryNumber;

	PdfExportProgressOldClosure11(PdfExportProgressOld dialog, int selection, String dn,
			int number) {
		this.exportDialog = dialog;
		this.selectionIndex = selection;
		this.entryDn = dn;
		this.entryNumber = number;
	}

	public void run() {
		try {
			// Once the bar is disposed or the export cancelled, late updates do nothing.
			if(this.exportDialog.progressBar.isDisposed() || this.exportDialog.cancelled) {
				return;
			}

			this.exportDialog.progressBar.setSelection(this.selectionIndex);
			// A null DN moves the bar but leaves the label as it was.
			if(this.entryDn == null) {
				return;
			}

			this.exportDialog.progressLabel.setText("Reading Entry #: " + this.entryNumber + " DN:" + this.entryDn);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
