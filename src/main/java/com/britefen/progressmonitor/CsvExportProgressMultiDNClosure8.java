/*
 * Shows the export's final state. It builds a warning that lists any unresponsive servers, shows
 * either "File Created" or the error message in red, and reports the record count. It also enables
 * both open buttons and relabels the cancel button "Close", so the next click closes the window.
 */
package com.britefen.progressmonitor;

import com.britefen.AdvLdapMainApp;

import java.util.Iterator;

import org.eclipse.swt.widgets.Display;

class CsvExportProgressMultiDNClosure8 implements Runnable {
	private CsvExportProgressMultiDN owner;

	CsvExportProgressMultiDNClosure8(CsvExportProgressMultiDN dn) {
		this.owner = dn;
	}

	public void run() {
		if (AdvLdapMainApp.dcsNotRespondingList.size() > 0) {
			// This replaces any earlier error message. Each server name is followed by a space;
			// for example, servers a and b give "...connect to: a b ".
			this.owner.errorMessage = "Results may be incorrect, unable to connect to: ";
			Iterator iterator = AdvLdapMainApp.dcsNotRespondingList.iterator();
			while (iterator.hasNext()) {
				Object server = iterator.next();
				this.owner.errorMessage += server.toString() + " ";
			}
		}
		if (this.owner.errorMessage == null) {
			this.owner.statusLabel.setText("File Created");
		} else {
			this.owner.statusLabel.setText(this.owner.errorMessage);
			this.owner.statusLabel.setForeground(Display.getCurrent().getSystemColor(3));
		}
		this.owner.progressLabel.setText("Done... No of records exported : " + this.owner.recordCount);
		this.owner.openFileButton.setEnabled(true);
		this.owner.openFolderButton.setEnabled(true);
		this.owner.closeButton.setText("Close");
		// Uses the bar's own maximum, which already includes any steps added during setup.
		this.owner.progressBar.setSelection(this.owner.progressBar.getMaximum());
	}
}
