/*
 * Selection listener that calls close() on its owning NewEntry when its widget is selected, and
 * has no other effect.
 */
package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewEntryClosure3 extends SelectionAdapter {
    private NewEntry owner;

    NewEntryClosure3(NewEntry owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void widgetSelected(SelectionEvent event) {
        owner.close();
    }
}
