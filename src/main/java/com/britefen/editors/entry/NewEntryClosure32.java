/*
 * On selection, calls disposeMultiple and sets multipleShown to false. That flag lets
 * NewEntryClosure27 show the area again on its next selection.
 */
package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewEntryClosure32 extends SelectionAdapter {
    private NewEntry owner;

    NewEntryClosure32(NewEntry owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void widgetSelected(SelectionEvent event) {
        owner.disposeMultiple();
        owner.multipleShown = false;
    }
}
