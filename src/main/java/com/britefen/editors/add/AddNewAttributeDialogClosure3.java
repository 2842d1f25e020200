/*
 * Clears every chosen new attribute when selected and resets both count labels.
 */
package com.britefen.editors.add;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.List;

/**
 * Removes all new attributes
 *
 */
class AddNewAttributeDialogClosure3 extends SelectionAdapter {
	private AddNewAttributeDialog dialog;
	private final List list;

	AddNewAttributeDialogClosure3(AddNewAttributeDialog dialog, List list) {
		this.dialog = dialog;
		this.list = list;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		dialog.newAttributeList.removeAll();
		// The selected names become null, not an empty array, so any code reading them must allow
		// for null.
		dialog.selectedAttributeNames = null;
		// The available count is read from the list as it stands; clearing does not put attributes
		// back into it.
		dialog.availableAttributesLabel.setText("Available Attributes (" + list.getItemCount() + ") :");
		dialog.selectedAttributesLabel.setText("New Attributes (" + dialog.newAttributeList.getItemCount() + ") :");
	}
}
