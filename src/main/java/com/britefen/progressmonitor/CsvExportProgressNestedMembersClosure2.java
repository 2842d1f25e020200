/*
 * Listens for button selection and posts an open-folder runnable to the default display. It passes
 * itself so that the runnable can reach the shared state through the package-visible members
 * field.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class CsvExportProgressNestedMembersClosure2 extends SelectionAdapter {
	CsvExportProgressNestedMembers members;
	
	CsvExportProgressNestedMembersClosure2(CsvExportProgressNestedMembers csvExportProgressNestedMembers) {
		this.members = csvExportProgressNestedMembers;
	}
	
	@Override
	public void widgetSelected(SelectionEvent selectionEvent) {
		Display.getDefault().asyncExec(new CsvExportProgressNestedMembersOpenFolder(this));
	}
	
}
