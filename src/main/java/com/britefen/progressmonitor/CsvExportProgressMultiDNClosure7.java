/*
 * Switches the status text to the finalizing notice and sets the bar two steps short of the
 * owner's maximum while the final writing runs.
 */
package com.britefen.progressmonitor;

class CsvExportProgressMultiDNClosure7 implements Runnable {

	private CsvExportProgressMultiDN owner;

	CsvExportProgressMultiDNClosure7(CsvExportProgressMultiDN dn) {
		this.owner = dn;
	}

	public void run() {
		this.owner.statusLabel.setText("Finalizing Export, Please wait.. (This process can take several minutes)");

		this.owner.progressBar.setSelection(this.owner.maximum - 2);
	}
}
