/*
 * Passes a selection event straight to the object-class dialog's setRemove method and does nothing
 * else.
 */
package com.britefen.editors.add;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AddRemoveObjectClasses1Closure3 extends SelectionAdapter {
    private AddRemoveObjectClasses1 dialog;

    AddRemoveObjectClasses1Closure3(AddRemoveObjectClasses1 dialog) {
        super();
        this.dialog = dialog;
    }

    public void widgetSelected(SelectionEvent event) {
        dialog.setRemove();
    }
}
