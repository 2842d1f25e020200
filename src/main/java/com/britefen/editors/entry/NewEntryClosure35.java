/*
 * Selection listener whose widgetSelected override does nothing, leaving selections of its widget
 * with no effect.
 */
package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewEntryClosure35 extends SelectionAdapter {

    NewEntryClosure35(NewEntry owner) {
        super();
    }

    @Override
    public void widgetSelected(SelectionEvent event) {
    }
}
