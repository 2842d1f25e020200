/*
 * Returns the dialog to its first page when selected. It sets the dialog's next flag first, then
 * re-lays out composite_4's parent so the swapped page is shown.
 */
package com.britefen.editors.add;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AddNewAttributeDialogClosure13 extends SelectionAdapter {
	private AddNewAttributeDialog dialog;

	AddNewAttributeDialogClosure13(AddNewAttributeDialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * Goes back to the first page.
	 * 
	 * @category Action Listener
	 */
	@Override
	public void widgetSelected(SelectionEvent e) {
		dialog.next = true;

		dialog.page1();
		dialog.composite_4.getParent().layout();
	}
}
