/*
 * On selection, and only while multipleShown is false, calls disposeMultiple and then
 * showMultiple, and disables multipleButton. When multipleShown is true, the selection does
 * nothing.
 */
package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewEntryClosure27 extends SelectionAdapter {
    private NewEntry owner;

    NewEntryClosure27(NewEntry owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void widgetSelected(SelectionEvent event) {
        if (!owner.multipleShown) {
            owner.disposeMultiple();
            owner.showMultiple();
            owner.multipleButton.setEnabled(false);
        }
    }
}
