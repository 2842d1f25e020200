package com.britefen;

import com.britefen.progressmonitor.LdifToLdapDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

class AdvLdapBrowserReportEntryMenuLdifImportListener extends SelectionAdapter {
    private AdvLdapBrowser               browser;

    AdvLdapBrowserReportEntryMenuLdifImportListener(AdvLdapBrowser browser) {
        super();
        this.browser = browser;
    }

    /**
     * Opens the LDIF import dialog over whichever shell is active, using this browser's
     * connection. Display.getCurrent is null off the UI thread.
     */
    @Override
    public void widgetSelected(SelectionEvent e) {
        LdifToLdapDialog dialog = new LdifToLdapDialog(Display.getCurrent().getActiveShell(), this.browser.conn);
        dialog.open();
    }
}
