/*
 * Selection listener that, on each selection, passes its NewEntry owner and true to
 * NewEntry.access$500, then calls getFirstPageError on that owner.
 */
package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewEntryClosure20 extends SelectionAdapter {
    private NewEntry owner;

    NewEntryClosure20(NewEntry owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void widgetSelected(SelectionEvent event) {
        NewEntry.access$500(owner, true);
        owner.getFirstPageError();
    }
}
