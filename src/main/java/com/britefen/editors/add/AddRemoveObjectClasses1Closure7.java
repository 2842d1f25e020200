/*
 * Closes the object-class dialog when the attached control is selected, with no other checks or
 * side effects.
 */
package com.britefen.editors.add;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AddRemoveObjectClasses1Closure7 extends SelectionAdapter {
    private AddRemoveObjectClasses1 dialog;

    AddRemoveObjectClasses1Closure7(AddRemoveObjectClasses1 dialog) {
        super();
        this.dialog = dialog;
    }

    public void widgetSelected(SelectionEvent event) {
        dialog.close();
    }
}
