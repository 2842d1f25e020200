/*
 * Close/cancel button listener whose current label picks the action.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PdfExportProgressOldClosure4 extends SelectionAdapter {
	private PdfExportProgressOld exportDialog;
	
	PdfExportProgressOldClosure4(PdfExportProgressOld dialog) {
		this.exportDialog = dialog;
	}

	public void widgetSelected(SelectionEvent event) {
		// "Close" is set once the export has finished, so resources are released, processClose
		// runs and the dialog shuts.
		if(this.exportDialog.closeButton.getText().equals("Close")) {
			this.exportDialog.closeAll();
			this.exportDialog.processClose();
			this.exportDialog.close();
		} else {
			// The export is still running: disabling the button keeps cancel from being requested
			// again.
			this.exportDialog.closeButton.setEnabled(false);
			this.exportDialog.cancel();
		}

	}
}
