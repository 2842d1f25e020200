package com.britefen;

import com.britefen.editors.entry.NewEntry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AdvLdapBrowserTreeMenuNewOrganizationalUnitListener extends SelectionAdapter {
    private AdvLdapBrowser               browser;

    AdvLdapBrowserTreeMenuNewOrganizationalUnitListener(AdvLdapBrowser browser) {
        super();
        this.browser = browser;
    }

    /**
     * Opens the new-entry flow on the organizational unit screen with the browser's current DN and
     * parent DN.
     */
    @Override
    public void widgetSelected(SelectionEvent e) {
        new NewEntry(this.browser.shell, AdvLdapMainApp.currentAdvLdapBrowser, this.browser.attributeArray, this.browser.currentDn, this.browser.parentDn, NewEntry.organizationunit_screen);
    }
}
