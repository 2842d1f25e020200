package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewEntry1ComputerButtonListener extends SelectionAdapter {
    private NewEntry1 owner;

    NewEntry1ComputerButtonListener(final NewEntry1 owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        // Passes true to the owner's access$500 first, then recomputes the first-page error from
        // the updated state.
        NewEntry1.access$500(this.owner, true);
        this.owner.getFirstPageError();
    }
}
