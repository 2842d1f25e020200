/*
 * Returns the object-class dialog to its first page. It clears both the next and showNext flags,
 * rebuilds the first page and re-lays out the child shell.
 */
package com.britefen.editors.add;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AddRemoveObjectClasses1Closure5 extends SelectionAdapter {
    private AddRemoveObjectClasses1 dialog;

    AddRemoveObjectClasses1Closure5(AddRemoveObjectClasses1 dialog) {
        super();
        this.dialog = dialog;
    }

    public void widgetSelected(SelectionEvent event) {
        dialog.next = false;
        dialog.showNext = false;
        dialog.firstPage();
        dialog.childShell.layout();
    }
}
