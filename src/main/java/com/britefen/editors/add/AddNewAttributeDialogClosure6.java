/*
 * Handles a selection event in the add-attribute dialog. It removes the selected entries from the
 * dialog's attribute list, then brings the dialog's cached item array, the OK button state and the
 * two count labels into line with what remains.
 */
package com.britefen.editors.add;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.List;

class AddNewAttributeDialogClosure6 extends SelectionAdapter {
    private AddNewAttributeDialog dialog;
    private final Button okButton;
    private final List attributeList;

    AddNewAttributeDialogClosure6(AddNewAttributeDialog dialog, Button okButton, List attributeList) {
        super();
        this.dialog = dialog;
        this.okButton = okButton;
        this.attributeList = attributeList;
    }

    public void widgetSelected(SelectionEvent event) {
        String[] selection = dialog.attributeList.getSelection();
        for (int i = 0; i < selection.length; i++) {
            // Removal goes by string, so each selected text removes the matching entry from the
            // same list it was read from.
            dialog.attributeList.remove(selection[i]);
        }
        // Refreshed after the removals so that availableItems matches the list's remaining
        // contents.
        dialog.availableItems = dialog.attributeList.getItems();
        // OK stays enabled only while at least one item remains; for example, removing the only
        // entry drops the count to 0 and disables it.
        if (dialog.attributeList.getItemCount() > 0) {
            okButton.setEnabled(true);
        } else {
            okButton.setEnabled(false);
        }
        dialog.availableAttributesLabel.setText(new StringBuilder("Available Attributes (").append(attributeList.getItemCount()).append(") :").toString());
        dialog.selectedAttributesLabel.setText(new StringBuilder("New Attributes (").append(dialog.attributeList.getItemCount()).append(") :").toString());
    }
}
