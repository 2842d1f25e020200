package com.britefen.groups;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Selection handler that hands the event to the dialog's access$100 action.
 */
class ShowMultiDCAttributeValueDialogCopyValueListener extends SelectionAdapter {
	private ShowMultiDCAttributeValueDialog dialog;
	ShowMultiDCAttributeValueDialogCopyValueListener(ShowMultiDCAttributeValueDialog dialog) {
		this.dialog =dialog;
	}

	public void widgetSelected(SelectionEvent event) {
		ShowMultiDCAttributeValueDialog.access$100(dialog);
	}
}
