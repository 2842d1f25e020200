/*
 * Puts the dialog into its finished state.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;

class CsvExportProgressNestedMembersClosure8 implements Runnable {
	private CsvExportProgressNestedMembers members;
	
	CsvExportProgressNestedMembersClosure8(CsvExportProgressNestedMembers csvExportProgressNestedMembers) {
		this.members = csvExportProgressNestedMembers;
	}
	
	public void run() {
		// A null errorMessage means success; otherwise the message is shown in red.
		if(this.members.errorMessage == null) {
			this.members.statusLabel.setText("File Created");	
		}
		else {
			this.members.statusLabel.setText(this.members.errorMessage);
			this.members.statusLabel.setForeground(Display.getCurrent().getSystemColor(SWT.COLOR_RED));
		}
		this.members.progressLabel.setText("Done... No of records exported : "+ this.members.recordCount);
		this.members.openFileButton.setEnabled(true);
		this.members.openFolderButton.setEnabled(true);
		// Changing the label to "Close" makes the next click close the dialog instead of
		// cancelling.
		this.members.closeButton.setText("Close");	
		this.members.progressBar.setSelection(this.members.progressBar.getMaximum());					
	}
}
