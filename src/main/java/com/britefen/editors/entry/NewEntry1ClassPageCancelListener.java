package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewEntry1ClassPageCancelListener extends SelectionAdapter {
    private NewEntry1 owner;

    NewEntry1ClassPageCancelListener(final NewEntry1 owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent event) {
        // Closes the owner dialog.
        this.owner.close();
    }
}
