/*
 * Shows in the progress label that the export is disconnecting from the given host, and does
 * nothing when the bar is disposed or no host is given.
 */
package com.britefen.progressmonitor;

class CsvExportProgressMultiDNClosure11 implements Runnable {

	private CsvExportProgressMultiDN owner;
	private final String hostName;

	CsvExportProgressMultiDNClosure11(CsvExportProgressMultiDN dn, String s) {
		this.owner = dn;
		this.hostName = s;
	}

	public void run() {
		try {
			if ((this.owner.progressBar.isDisposed()) || (this.hostName == null))
				return;
			this.owner.progressLabel.setText("Disconnecting From: " + this.hostName + "....");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
