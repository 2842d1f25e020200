/*
 * Sets the progress bar position and, when a server name is given, shows that a connection to that
 * server is being made. A disposed bar skips both updates.
 */
package com.britefen.progressmonitor;

class CsvExportProgressMultiDNClosure15 implements Runnable {

	private CsvExportProgressMultiDN owner;
	private final int selection;
	private final String server;

	CsvExportProgressMultiDNClosure15(CsvExportProgressMultiDN dn, int i, String s) {
		this.owner = dn;
		this.selection = i;
		this.server = s;
	}

	public void run() {
		try {
			if (this.owner.progressBar.isDisposed())
				return;
			// The position is updated even when server is null.
			this.owner.progressBar.setSelection(this.selection);
			if (this.server == null)
				return;
			owner.progressLabel.setText("Connecting to: " + this.server + "....");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
