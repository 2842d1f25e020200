/*
 * Selection listener that keeps the RDN name array it is given at construction. On each selection,
 * it passes true and that same array to createRDNRows, then refreshes the preview text.
 */
package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewEntryClosure30 extends SelectionAdapter {
    private NewEntry owner;

    private final String[] rdnNames;

    NewEntryClosure30(NewEntry owner, String[] rdnNames) {
        super();
        this.owner = owner;
        this.rdnNames = rdnNames;
    }

    @Override
    public void widgetSelected(SelectionEvent event) {
        owner.createRDNRows(true, rdnNames);
        owner.setPreviewText();
    }
}
