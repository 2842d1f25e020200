package com.britefen.editors.entry;

import com.britefen.search.BrowseSearchBase;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewEntry1BrowseParentListener extends SelectionAdapter {
    private NewEntry1 owner;

    NewEntry1BrowseParentListener(final NewEntry1 owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
        // The chooser is built before prepareForUserPageBack runs, so it receives the parent combo
        // and shell as they stand at that moment.
        final BrowseSearchBase base = new BrowseSearchBase(this.owner.parentCombo, this.owner.childShell, this.owner.currentAdvLdapBrowser);
        this.owner.prepareForUserPageBack();
        base.open();
    }
}
