/*
 * Selection listener whose widgetSelected override takes no action, so selecting its widget has no
 * effect.
 */
package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewEntryClosure34 extends SelectionAdapter {

    NewEntryClosure34(NewEntry owner) {
        super();
    }

    @Override
    public void widgetSelected(SelectionEvent event) {
    }
}
