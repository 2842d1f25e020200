package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

/**
 * Open-folder button handler; the work is posted to the display so the click returns at once.
 */
class PdfExportProgressMultiDNClosure2 extends SelectionAdapter {

	/** The monitor. */
	PdfExportProgressMultiDN monitor;

	/**
	 * Instantiates a new pdf export progress multi dn closure 2.
	 * 
	 * @param monitor
	 *            the monitor
	 */
	PdfExportProgressMultiDNClosure2(PdfExportProgressMultiDN monitor) {
		this.monitor = monitor;
	}

	public void widgetSelected(SelectionEvent e) {
		Display.getDefault().asyncExec(new PdfExportProgressMultiDNOpenFolderTask(this));
	}
}
