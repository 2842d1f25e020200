package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewEntry1AttributePageBackListener extends SelectionAdapter {
    private NewEntry1 owner;

    NewEntry1AttributePageBackListener(final NewEntry1 owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent event) {
        // Goes on to the next page, then relayouts the parent so it shows.
        this.owner.newUserPageOrSecondPage();
        this.owner.pageComposite.getParent().layout();
    }
}
