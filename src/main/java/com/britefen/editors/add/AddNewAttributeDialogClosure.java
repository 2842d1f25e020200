/*
 * Re-filters the new-attribute list whenever the filter text changes, matching the dialog's
 * selected attribute names against the current filter text.
 */
package com.britefen.editors.add;

import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;

/**
 * @category Listener
 */
class AddNewAttributeDialogClosure implements ModifyListener {
	private AddNewAttributeDialog dialog;

	AddNewAttributeDialogClosure(AddNewAttributeDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void modifyText(ModifyEvent e) {
		dialog.filterList(dialog.newAttributeList, dialog.selectedAttributeNames, dialog.filterText.getText());
	}
}
