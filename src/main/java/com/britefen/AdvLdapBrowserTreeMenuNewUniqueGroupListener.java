package com.britefen;

import com.britefen.editors.entry.NewEntry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AdvLdapBrowserTreeMenuNewUniqueGroupListener extends SelectionAdapter {
    private AdvLdapBrowser               browser;

    AdvLdapBrowserTreeMenuNewUniqueGroupListener(AdvLdapBrowser browser) {
        super();
        this.browser = browser;
    }

    /**
     * Opens the new-entry flow on the unique group screen with the browser's current DN and parent
     * DN.
     */
    @Override
    public void widgetSelected(SelectionEvent e) {
        new NewEntry(this.browser.shell, AdvLdapMainApp.currentAdvLdapBrowser, this.browser.attributeArray, this.browser.currentDn, this.browser.parentDn, NewEntry.uniquegroup_screen);
    }
}
