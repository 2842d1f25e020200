package com.britefen;

import com.britefen.editors.entry.NewEntry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AdvLdapBrowserTreeMenuNewAddressBookEntryListener extends SelectionAdapter {
    private AdvLdapBrowser               browser;

    AdvLdapBrowserTreeMenuNewAddressBookEntryListener(AdvLdapBrowser browser) {
        super();
        this.browser = browser;
    }

    /**
     * Opens the new-entry flow on the address book entry screen with the browser's current DN and
     * parent DN.
     */
    @Override
    public void widgetSelected(SelectionEvent e) {
        new NewEntry(this.browser.shell, AdvLdapMainApp.currentAdvLdapBrowser, this.browser.attributeArray, this.browser.currentDn, this.browser.parentDn, NewEntry.addressbookentry_screen);
    }
}
