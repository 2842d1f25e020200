package com.britefen;

import com.britefen.editors.entry.NewEntry;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AdvLdapBrowserTreeMenuNewEntryWizardListener extends SelectionAdapter {
    private AdvLdapBrowser               browser;

    AdvLdapBrowserTreeMenuNewEntryWizardListener(AdvLdapBrowser browser) {
        super();
        this.browser = browser;
    }

    /**
     * Opens the new-entry flow at the selection screen, under currentDn and parentDn.
     */
    @Override
    public void widgetSelected(SelectionEvent e) {
        new NewEntry(this.browser.shell, AdvLdapMainApp.currentAdvLdapBrowser, this.browser.attributeArray, this.browser.currentDn, this.browser.parentDn, NewEntry.selection_screen);
    }
}
