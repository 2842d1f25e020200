package com.britefen.progressmonitor;

/**
 * Label update shown while disconnecting; it never moves the progress bar.
 */
class PdfExportProgressMultiDNClosure14 implements Runnable {

	/** The monitor. */
	private PdfExportProgressMultiDN monitor;

	/**
	 * Instantiates a new pdf export progress multi dn closure 14.
	 * 
	 * @param monitor
	 *            the monitor
	 * @param dnName
	 *            the dn name
	 */
	PdfExportProgressMultiDNClosure14(PdfExportProgressMultiDN monitor, String dnName) {
		this.monitor = monitor;
		this.dnName = dnName;
	}

	private final String dnName;

	@Override
	public void run() {
		try {
			if (monitor.progressBar.isDisposed() || dnName == null)
				return;
			monitor.progressLabel.setText("Disconnecting From: " + dnName + "....");
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
