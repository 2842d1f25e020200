/*
 * Handles the open-folder button. It queues the folder-opening runnable on the default display
 * instead of running it inside the event, and that runnable reaches the dialog through this
 * object's owner field.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class PdfExportProgressNestedMembersClosure2 extends SelectionAdapter
{

	public void widgetSelected(SelectionEvent selectionevent)
	{
		Display.getDefault().asyncExec(new PdfExportProgressNestedMembersOpenFolder(this));
	}

	PdfExportProgressNestedMembers owner;

	PdfExportProgressNestedMembersClosure2(PdfExportProgressNestedMembers members)
	{
		owner = members;
	}
}
