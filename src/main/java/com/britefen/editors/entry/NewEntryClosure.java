/*
 * Selection listener that clears the owning NewEntry's pageChanged flag each time its widget is
 * selected, and does nothing else.
 */
package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewEntryClosure extends SelectionAdapter {
    private NewEntry owner;

    NewEntryClosure(NewEntry owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void widgetSelected(SelectionEvent event) {
        owner.pageChanged = false;
    }
}
