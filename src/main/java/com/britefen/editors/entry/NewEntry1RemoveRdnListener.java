package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewEntry1RemoveRdnListener extends SelectionAdapter {
    private NewEntry1 owner;

    NewEntry1RemoveRdnListener(final NewEntry1 owner) {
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
