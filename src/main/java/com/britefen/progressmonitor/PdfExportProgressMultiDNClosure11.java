package com.britefen.progressmonitor;

/**
 * Like the per-entry update, but the number shown comes from a shared counter on the monitor.
 */
class PdfExportProgressMultiDNClosure11 implements Runnable {

	/** The monitor. */
	private PdfExportProgressMultiDN monitor;

	/**
	 * Instantiates a new pdf export progress multi dn closure 11.
	 * 
	 * @param monitor
	 *            the monitor
	 * @param rowIndex
	 *            the row index
	 * @param dnText
	 *            the dn text
	 */
	PdfExportProgressMultiDNClosure11(PdfExportProgressMultiDN monitor, int rowIndex, String dnText) {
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
			// The counter grows only when a DN is given, so null-DN calls move the bar without
			// counting an entry.
			monitor.entryIndex++;
			monitor.progressLabel.setText("Reading Entry #: " + monitor.entryIndex + " DN:" + dnText);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
