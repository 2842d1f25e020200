package com.britefen.editors.entry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewEntry1DnPageNextListener extends SelectionAdapter {
    private NewEntry1 owner;

    NewEntry1DnPageNextListener(final NewEntry1 owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        // Rebuilds the earlier page, marks the state as restored, then relayouts so the new
        // controls show.
        this.owner.prepareForUserPageBack();
        this.owner.stateRestored = true;
        this.owner.pageComposite.getParent().layout();
    }
}
