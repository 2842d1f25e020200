/*
 * Handles a click on the open-file button and, only when the button's label ends with the padded "
 * Open File   " text, queues a task on the display thread that opens the export file.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class PdfExportProgressMultiDNClosure3 extends SelectionAdapter {

	PdfExportProgressMultiDN monitor;

	PdfExportProgressMultiDNClosure3(PdfExportProgressMultiDN monitor) {
		this.monitor = monitor;
	}

	public void widgetSelected(SelectionEvent e) {
		String buttonText = monitor.openFileButton.getText();
		if (buttonText.endsWith("   Open File   "))
			Display.getDefault().asyncExec(new PdfExportProgressMultiDNOpenFileTask(this));
	}
}
