/*
 * Copies the names selected in the available list into the new-attribute list and remembers the
 * last one picked. It then refreshes the dialog's selected names and both count labels.
 */
package com.britefen.editors.add;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.List;

/**
 * @category Listener
 */
class AddNewAttributeDialogClosure5 extends SelectionAdapter {
	private AddNewAttributeDialog dialog;
	private final List list;
	private final Button button;

	AddNewAttributeDialogClosure5(AddNewAttributeDialog dialog, List list, Button button) {
		this.dialog = dialog;
		this.list = list;
		this.button = button;
	}

	@Override
	public void widgetSelected(SelectionEvent e) {
		String[] selected = list.getSelection();
		// With several names selected, the last element of the returned selection is kept; an
		// empty selection leaves the previous value in place.
		if (selected.length > 0)
			dialog.lastSelectedAttribute = selected[selected.length - 1];
		for (int i = 0; i < selected.length; i++) {
			dialog.newAttributeList.add(selected[i]);
		}
		// Clear the selection in the available list
		list.deselectAll();
		// The selected names are re-read from the list after adding, so they mirror its full
		// contents.
		dialog.selectedAttributeNames = dialog.newAttributeList.getItems();
		if (dialog.newAttributeList.getItemCount() > 0) {
			// This handler only enables the button; it never disables it.
			button.setEnabled(true);
		}
		dialog.availableAttributesLabel.setText("Available Attributes (" + list.getItemCount() + ") :");
		dialog.selectedAttributesLabel.setText("New Attributes (" + dialog.newAttributeList.getItemCount() + ") :");
	}
}
