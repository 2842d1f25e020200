package com.britefen.progressmonitor;

/**
 * Progress update shown while connecting to a server; the bar moves even when the name is null.
 */
class PdfExportProgressMultiDNClosure13 implements Runnable {

	/** The monitor. */
	private PdfExportProgressMultiDN monitor;

	/**
	 * Instantiates a new pdf export progress multi dn closure 13.
	 * 
	 * @param monitor
	 *            the monitor
	 * @param rowIndex
	 *            the row index
	 * @param dnText
	 *            the dn text
	 */
	PdfExportProgressMultiDNClosure13(PdfExportProgressMultiDN monitor, int rowIndex, String dnText) {
		this.monitor = monitor;
		this.rowIndex = rowIndex;
		this.dnText = dnText;
	}

	private final int rowIndex;
	private final String dnText;

	@Override
	public void run() {
		try {
			if (monitor.progressBar.isDisposed())
				return;
			monitor.progressBar.setSelection(rowIndex);
			if (dnText == null)
				return;
			monitor.progressLabel.setText("Connecting to: " + dnText + "....");
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
