/*
 * Handles the open-file button. It queues the file-opening runnable only when the button text ends
 * with "   Open File   ", including the padding spaces, and otherwise the click does nothing.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class PdfExportProgressNestedMembersClosure3 extends SelectionAdapter
{

	public void widgetSelected(SelectionEvent selectionevent)
	{
		if(owner.openFileButton.getText().endsWith("   Open File   "))
			Display.getDefault().asyncExec(new PdfExportProgressNestedMembersOpenFile(this));
	}

	PdfExportProgressNestedMembers owner;

	PdfExportProgressNestedMembersClosure3(PdfExportProgressNestedMembers members)
	{
		owner = members;
	}
}
