package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewEntry1CreateMultipleListener extends SelectionAdapter {
    private NewEntry1 owner;

    NewEntry1CreateMultipleListener(final NewEntry1 owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        // Runs only while no multiple rows are active; any old rows are disposed first, and the
        // button is then disabled to stop a second set.
        if (!this.owner.multipleMode) {
            this.owner.disposeMultiple();
            this.owner.showMultiple();
            this.owner.createMultipleLink.setEnabled(false);
        }
    }
}
