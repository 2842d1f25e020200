/*
 * Writes a size-limit notice with the given count to the main window's left status label and turns
 * the label red.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;

import org.eclipse.swt.widgets.Display;

class CsvExportProgressMultiDNClosure14 implements Runnable {

	private final int count;

	CsvExportProgressMultiDNClosure14(CsvExportProgressMultiDN dn, int i) {
		this.count = i;
	}

	public void run() {
		try {
			String message = "Displaying first " + this.count + " Items - Size Limit Exceeded";
			AdvLdapMainApp.leftLabel.setText(message);
			// System colour 3 is SWT's red. Display.getCurrent() is null off the UI thread, so
			// this runnable has to be run through the display.
			AdvLdapMainApp.leftLabel.setForeground(Display.getCurrent().getSystemColor(3));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
