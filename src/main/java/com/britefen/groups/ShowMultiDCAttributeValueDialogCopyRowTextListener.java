package com.britefen.groups;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Selection handler that runs the same access$000 action as the Ctrl+C key handler.
 */
class ShowMultiDCAttributeValueDialogCopyRowTextListener extends SelectionAdapter {
	private ShowMultiDCAttributeValueDialog dialog;
	ShowMultiDCAttributeValueDialogCopyRowTextListener(ShowMultiDCAttributeValueDialog dialog) {
		this.dialog =dialog;
	}

	public void widgetSelected(SelectionEvent event) {
		ShowMultiDCAttributeValueDialog.access$000(dialog);
	}
}
