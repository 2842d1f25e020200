package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewEntry1AddRdnListener extends SelectionAdapter {
    private NewEntry1 owner;
    private final String[] rdnNames;

    NewEntry1AddRdnListener(final NewEntry1 owner, final String[] rdnNames) {
        super();
        this.owner = owner;
        this.rdnNames = rdnNames;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        // Adds RDN rows for the captured names, then refreshes the preview so the DN stays in
        // step.
        this.owner.createRDNRows(true, this.rdnNames);
        this.owner.setPreviewText();
    }
}
