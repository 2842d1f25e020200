package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * One button handles both actions: "Close" closes the dialog, any other label cancels the running
 * export.
 */
class PdfExportProgressMultiDNClosure4 extends SelectionAdapter {

	/** The monitor. */
	private PdfExportProgressMultiDN monitor;

	/**
	 * Instantiates a new pdf export progress multi dn closure 4.
	 * 
	 * @param monitor
	 *            the monitor
	 */
	PdfExportProgressMultiDNClosure4(PdfExportProgressMultiDN monitor) {
		this.monitor = monitor;
	}

	public void widgetSelected(SelectionEvent e) {
		if (monitor.closeButton.getText().equals("Close")) {
			monitor.processClose();
			monitor.close();
		} else {
			// Disabled first so a second click cannot request the cancel again.
			monitor.closeButton.setEnabled(false);
			monitor.cancel();
		}
	}
}
