package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewEntry1ClassPageBackListener extends SelectionAdapter {
    private NewEntry1 owner;

    NewEntry1ClassPageBackListener(final NewEntry1 owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent event) {
        // Marks classes as loaded before returning to the first page, then relayouts.
        this.owner.classesLoaded = true;
        this.owner.firstPage();
        this.owner.pageComposite.getParent().layout();
    }
}
