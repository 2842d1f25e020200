/*
 * Moves the add-attribute dialog forward on selection. It sets the dialog's next flag, rebuilds
 * its first page, re-lays out that page's parent, and refreshes the new-attributes count label.
 */
package com.britefen.editors.add;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AddNewAttributeDialogClosure8 extends SelectionAdapter {
    private AddNewAttributeDialog dialog;

    AddNewAttributeDialogClosure8(AddNewAttributeDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void widgetSelected(SelectionEvent event) {
        dialog.next = true;
        dialog.page1();
        dialog.composite_4.getParent().layout();
        dialog.selectedAttributesLabel.setText(new StringBuilder("New Attributes (").append(dialog.attributeList.getItemCount()).append(") :").toString());
    }
}
