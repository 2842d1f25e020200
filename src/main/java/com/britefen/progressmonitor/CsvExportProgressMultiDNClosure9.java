/*
 * Sets the progress bar to its maximum to show the export as complete.
 */
package com.britefen.progressmonitor;

class CsvExportProgressMultiDNClosure9 implements Runnable {
	private CsvExportProgressMultiDN owner;

	CsvExportProgressMultiDNClosure9(CsvExportProgressMultiDN dn) {
		this.owner = dn;
	}

	public void run() {
		this.owner.progressBar.setSelection(this.owner.progressBar.getMaximum());
	}
}
