package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewEntry1RemoveMultipleListener extends SelectionAdapter {
    private NewEntry1 owner;

    NewEntry1RemoveMultipleListener(final NewEntry1 owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        // Disposes the multiple rows and clears the flag, so the add-multiple handler can run
        // again.
        this.owner.disposeMultiple();
        this.owner.multipleMode = false;
    }
}
