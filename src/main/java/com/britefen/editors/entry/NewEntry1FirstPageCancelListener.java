package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewEntry1FirstPageCancelListener extends SelectionAdapter {
    private NewEntry1 owner;

    NewEntry1FirstPageCancelListener(final NewEntry1 owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        // Closes the owner dialog.
        this.owner.close();
    }
}
