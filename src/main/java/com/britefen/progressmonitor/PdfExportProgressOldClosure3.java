/*
 * Open-file button listener that queues a launcher on the default display to open the exported
 * file.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class PdfExportProgressOldClosure3 extends SelectionAdapter {
	PdfExportProgressOld exportDialog;
	
	PdfExportProgressOldClosure3(PdfExportProgressOld dialog) {
		this.exportDialog = dialog;
	}

	public void widgetSelected(SelectionEvent event) {
		// Only a label ending in the padded "   Open File   " text triggers the launch; any other
		// label makes the click do nothing.
		if(this.exportDialog.openFileButton.getText().endsWith("   Open File   ")) {
			Display.getDefault().asyncExec(new PdfExportProgressOldFileLauncher(this));
		}

	}
}
