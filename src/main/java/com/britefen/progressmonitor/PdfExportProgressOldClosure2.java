/*
 * Open-folder button listener: each selection queues a folder launcher on the default display.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class PdfExportProgressOldClosure2 extends SelectionAdapter {
	/**
	 * Package-visible so the folder launcher can reach the dialog through this listener.
	 */
	PdfExportProgressOld exportDialog;
	
	PdfExportProgressOldClosure2(PdfExportProgressOld dialog) {
		this.exportDialog = dialog;
	}

	public void widgetSelected(SelectionEvent event) {
		Display.getDefault().asyncExec(new PdfExportProgressOldFolderLauncher(this));
	}
}
