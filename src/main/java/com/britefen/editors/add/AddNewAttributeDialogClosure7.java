/*
 * Closes the add-attribute dialog when the attached control is selected, with no other checks or
 * side effects.
 */
package com.britefen.editors.add;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AddNewAttributeDialogClosure7 extends SelectionAdapter {
    private AddNewAttributeDialog dialog;

    AddNewAttributeDialogClosure7(AddNewAttributeDialog dialog) {
        super();
        this.dialog = dialog;
    }

    public void widgetSelected(SelectionEvent event) {
        dialog.close();
    }
}
