/*
 * Shows the final state once an export completes. Any unreachable servers are appended to
 * errorMessage, then the status shows either success or the message in red. The record count is
 * shown, the open buttons are enabled and the progress bar is filled.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;

import java.util.Iterator;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

class PdfExportProgressMultiDNClosure8 implements Runnable {

	/** The monitor. */
	private PdfExportProgressMultiDN monitor;

	/**
	 * Instantiates a new pdf export progress multi dn closure 8.
	 * 
	 * @param monitor
	 *            the monitor
	 */
	PdfExportProgressMultiDNClosure8(PdfExportProgressMultiDN monitor) {
		this.monitor = monitor;
	}

	@Override
	public void run() {
		if (AdvLdapMainApp.dcsNotRespondingList.size() > 0) {
			// The message starts as empty rather than null, so the concatenation does not begin
			// with the text "null".
			if (monitor.errorMessage == null)
				monitor.errorMessage = "";
			monitor.errorMessage = monitor.errorMessage + "Results may be incorrect, unable to connect to: ";
			for (Iterator iterator = AdvLdapMainApp.dcsNotRespondingList.iterator(); iterator.hasNext();) {
				monitor.errorMessage = monitor.errorMessage + iterator.next().toString() + " ";
			}
		}
		if (monitor.errorMessage == null)
			monitor.statusLabel.setText("File Created");
		else {
			monitor.statusLabel.setText(monitor.errorMessage);
			monitor.statusLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
		}
		monitor.progressLabel.setText("Done... No of records exported : " + monitor.recordCount);
		monitor.openFileButton.setEnabled(true);
		monitor.openFolderButton.setEnabled(true);
		// Once the label reads "Close", the close button's handler closes the window instead of
		// cancelling.
		monitor.closeButton.setText("Close");
		monitor.progressBar.setSelection(monitor.progressBar.getMaximum());
	}
}
