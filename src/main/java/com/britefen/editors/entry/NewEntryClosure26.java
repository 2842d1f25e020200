/*
 * On selection, builds a BrowseSearchBase from the owner's baseText, childShell and browser. It
 * calls prepareForUserPageBack after constructing that object but before opening it.
 */
package com.britefen.editors.entry;

import com.britefen.search.BrowseSearchBase;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class NewEntryClosure26 extends SelectionAdapter {
    private NewEntry owner;

    NewEntryClosure26(NewEntry owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void widgetSelected(SelectionEvent event) {
        BrowseSearchBase browseSearchBase =
                new BrowseSearchBase(owner.baseText,
                        owner.childShell,
                        owner.currentAdvLdapBrowser);
        owner.prepareForUserPageBack();
        browseSearchBase.open();
    }
}
