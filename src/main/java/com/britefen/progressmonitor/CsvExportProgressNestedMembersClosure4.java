package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Handles the close/cancel button.
 */
class CsvExportProgressNestedMembersClosure4 extends SelectionAdapter {
	private CsvExportProgressNestedMembers members;
	
	CsvExportProgressNestedMembersClosure4(CsvExportProgressNestedMembers csvExportProgressNestedMembers) {
		this.members = csvExportProgressNestedMembers;
	}
	
	@Override
	public void widgetSelected(SelectionEvent selectionEvent) {
		// Closure8 sets the label to "Close" once the export finishes. Before that, a click
		// disables the button so that cancel can be requested only once.
		if(this.members.closeButton.getText().equals("Close")) {
			this.members.processClose();
			this.members.close();			
		}
		else {
			this.members.closeButton.setEnabled(false);
			this.members.cancel();
		}
	}
}
