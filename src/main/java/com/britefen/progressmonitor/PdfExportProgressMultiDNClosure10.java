package com.britefen.progressmonitor;

/**
 * Per-entry progress update for the UI thread; the entry number is fixed by the caller.
 */
class PdfExportProgressMultiDNClosure10 implements Runnable {

	/** The monitor. */
	private PdfExportProgressMultiDN monitor;

	/**
	 * Instantiates a new pdf export progress multi dn closure 10.
	 * 
	 * @param monitor
	 *            the monitor
	 * @param rowIndex
	 *            the row index
	 * @param dnText
	 *            the dn text
	 * @param entryNumber
	 *            the entry number
	 */
	PdfExportProgressMultiDNClosure10(PdfExportProgressMultiDN monitor, int rowIndex, String dnText, int entryNumber) {
		this.monitor = monitor;
		this.rowIndex = rowIndex;
		this.dnText = dnText;
		this.entryNumber = entryNumber;
	}

	private final int rowIndex;
	private final String dnText;
	private final int entryNumber;

	@Override
	public void run() {
		try {
			/*******************************************************
			 * Skip if disposed or the user has cancelled the operation
			 *******************************************************/
			if (monitor.progressBar.isDisposed() || monitor.cancelled)
				return;
			// The bar moves even when dnText is null; only the label update is skipped.
			monitor.progressBar.setSelection(rowIndex);
			if (dnText == null)
				return;
			// Label reads like "Reading Entry #: 5 DN:cn=x".
			monitor.progressLabel.setText("Reading Entry #: " + entryNumber + " DN:" + dnText);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
