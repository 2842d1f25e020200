package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewEntry1ClassPageFinishListener extends SelectionAdapter {
    NewEntry1ClassPageFinishListener(final NewEntry1 owner) {
        super();
    }
    
    /**
     * Deliberately does nothing on selection.
     */
    @Override
    public void widgetSelected(final SelectionEvent event) {
    }
}
