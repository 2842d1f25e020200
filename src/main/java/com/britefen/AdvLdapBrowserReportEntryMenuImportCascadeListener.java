package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

class AdvLdapBrowserReportEntryMenuImportCascadeListener extends SelectionAdapter {
    AdvLdapBrowserReportEntryMenuImportCascadeListener(AdvLdapBrowser browser) {
    }

    /**
     * Does nothing; the constructor keeps no reference to the browser.
     */
    @Override
    public void widgetSelected(SelectionEvent e) {
    }
}
