/*
 * Clears the owning NewEntry1's stateRestored flag each time the SWT widget this listener is
 * attached to is selected.
 */
package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewEntry1FirstPageBackListener extends SelectionAdapter {
    private NewEntry1 owner;

    NewEntry1FirstPageBackListener(final NewEntry1 owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        // The owner must be non-null here; later selections keep the flag false.
        this.owner.stateRestored = false;
    }
}
