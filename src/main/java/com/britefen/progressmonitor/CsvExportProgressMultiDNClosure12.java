/*
 * Moves the progress bar to a given position and, when a DN is supplied, shows the caller's entry
 * number with that DN. Both updates are skipped once the bar is disposed or the export is
 * cancelled.
 */
package com.britefen.progressmonitor;

class CsvExportProgressMultiDNClosure12 implements Runnable {

	private CsvExportProgressMultiDN owner;
	private final int selection;
	private final String dn;
	private final int entryNumber;

	CsvExportProgressMultiDNClosure12(CsvExportProgressMultiDN dn, int i, String s, int number) {
		this.owner = dn;
		this.selection = i;
		this.dn = s;
		this.entryNumber = number;
	}

	public void run() {
		try {
			if ((this.owner.progressBar.isDisposed()) || (this.owner.cancelled))
				return;
			// The bar moves even when dn is null, so a caller can advance progress without
			// changing the label.
			this.owner.progressBar.setSelection(this.selection);
			if (this.dn == null)
				return;
			this.owner.progressLabel.setText("Reading Entry #: " + this.entryNumber + " DN:" + this.dn);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
