/*
 * Closes the dialog when the widget it is attached to is selected, with no other work done before
 * closing.
 */
package com.britefen.editors.add;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AddNewAttributeDialogClosure15 extends SelectionAdapter {
	private AddNewAttributeDialog dialog;

	AddNewAttributeDialogClosure15(AddNewAttributeDialog dialog) {
		this.dialog = dialog;
	}

	public void widgetSelected(SelectionEvent e) {
		dialog.close();
	}
}
