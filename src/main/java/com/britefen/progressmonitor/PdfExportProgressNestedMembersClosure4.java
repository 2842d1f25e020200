/*
 * Gives the cancel button two roles. Once its text is "Close", the completion runnable's label, a
 * click calls processClose and closes. Before that, a click disables the button and calls cancel,
 * so cancel cannot be requested twice.
 */
package com.britefen.progressmonitor;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class PdfExportProgressNestedMembersClosure4 extends SelectionAdapter
{

	public void widgetSelected(SelectionEvent selectionevent)
	{
		if(owner.cancelButton.getText().equals("Close"))
		{
			owner.processClose();
			owner.close();
		} else
		{
			owner.cancelButton.setEnabled(false);
			owner.cancel();
		}
	}

	private PdfExportProgressNestedMembers owner;

	PdfExportProgressNestedMembersClosure4(PdfExportProgressNestedMembers members)
	{
		owner = members;
	}
}
