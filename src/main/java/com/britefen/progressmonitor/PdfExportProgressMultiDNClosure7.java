package com.britefen.progressmonitor;

/**
 * Shown once rows are written and the file is being finished.
 */
class PdfExportProgressMultiDNClosure7 implements Runnable {

	/** The monitor. */
	private PdfExportProgressMultiDN monitor;

	/**
	 * Instantiates a new pdf export progress multi dn closure 7.
	 * 
	 * @param monitor
	 *            the monitor
	 */
	PdfExportProgressMultiDNClosure7(PdfExportProgressMultiDN monitor) {
		this.monitor = monitor;
	}

	@Override
	public void run() {
		monitor.statusLabel.setText("Finalizing Export, Please wait....");
		// Leaves four steps on the bar for the finishing work.
		monitor.progressBar.setSelection(monitor.totalCount - 4);
	}
}
