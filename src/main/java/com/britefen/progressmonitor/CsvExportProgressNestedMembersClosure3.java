package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

/**
 * Listens for button selection and posts an open-file runnable. The runnable reaches the shared
 * state through this listener's members field.
 */
class CsvExportProgressNestedMembersClosure3 extends SelectionAdapter {
	CsvExportProgressNestedMembers members;
	
	CsvExportProgressNestedMembersClosure3(CsvExportProgressNestedMembers csvExportProgressNestedMembers) {
		this.members = csvExportProgressNestedMembers;
	}
	
	@Override
	public void widgetSelected(SelectionEvent selectionEvent) {
		// Only acts while the button label ends with the padded "   Open File   " text.
		if(this.members.openFileButton.getText().endsWith("   Open File   ")) {
			Display.getDefault().asyncExec(new CsvExportProgressNestedMembersOpenFile(this));
		}
	}
}
