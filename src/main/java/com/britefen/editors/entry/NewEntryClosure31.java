/*
 * On selection, removes RDN rows through removeRDNRows on the owner, then refreshes the owner's
 * preview text.
 */
package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewEntryClosure31 extends SelectionAdapter {
    private NewEntry owner;

    NewEntryClosure31(NewEntry owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void widgetSelected(SelectionEvent event) {
        owner.removeRDNRows();
        owner.setPreviewText();
    }
}
