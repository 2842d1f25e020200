/*
 * Sets the bar position and shows a DN, like the numbered variant, but counts entries itself by
 * using the owner's readCount.
 */
package com.britefen.progressmonitor;

class CsvExportProgressMultiDNClosure13 implements Runnable {

	private CsvExportProgressMultiDN owner;
	private final int selection;
	private final String dn;

	CsvExportProgressMultiDNClosure13(CsvExportProgressMultiDN dn, int i, String s) {
		this.owner = dn;
		this.selection = i;
		this.dn = s;
	}

	public void run() {
		try {
			if (this.owner.progressBar.isDisposed())
				return;
			this.owner.progressBar.setSelection(this.selection);
			if (this.dn == null) {
				return;
			}
			// A null DN returns before this line, so only calls that carry a DN advance the count.
			this.owner.readCount++;
			this.owner.progressLabel.setText("Reading Entry #: " + this.owner.readCount + " DN:" + this.dn);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
