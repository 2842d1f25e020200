/*
 * Handles the button that both closes and cancels. When labelled "Close", it runs the owner's
 * close processing and closes the window. With any other label, it disables the button and cancels
 * the export.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class CsvExportProgressMultiDNClosure4 extends SelectionAdapter {

	private CsvExportProgressMultiDN owner;

	CsvExportProgressMultiDNClosure4(CsvExportProgressMultiDN dn) {
		this.owner = dn;
	}

	public void widgetSelected(SelectionEvent se) {
		if (this.owner.closeButton.getText().equals("Close")) {
			this.owner.processClose();
			this.owner.close();
			return;
		}
		// Disabling the button first stops a second click from asking to cancel again while the
		// cancellation is in progress.
		this.owner.closeButton.setEnabled(false);
		this.owner.cancel();
	}
}
