package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewEntry1Closure28 extends SelectionAdapter {
    private NewEntry1 owner;

    NewEntry1Closure28(final NewEntry1 owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        // Removes the RDN rows, then refreshes the preview to match.
        this.owner.removeRDNRows();
        this.owner.setPreviewText();
    }
}
