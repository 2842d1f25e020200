/*
 * Builds the dialog's object list and moves to page 2 when it is null or empty, otherwise to page
 * 3. After either switch it re-lays out composite_4's parent so the new page shows.
 */
package com.britefen.editors.add;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Builds the object list and shows the matching page
 *
 */
class AddNewAttributeDialogClosure4 extends SelectionAdapter {
	private AddNewAttributeDialog dialog;

	AddNewAttributeDialogClosure4(AddNewAttributeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		dialog.objectList = dialog.createObjectList();
		if (dialog.objectList == null || dialog.objectList.length == 0) {
			dialog.page2();
			dialog.composite_4.getParent().layout();
		} else {
			dialog.page3();
			dialog.composite_4.getParent().layout();
		}
	}
}
