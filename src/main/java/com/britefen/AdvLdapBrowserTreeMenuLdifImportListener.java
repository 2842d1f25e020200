package com.britefen;

import com.britefen.progressmonitor.LdifToLdapDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

/**
 * Opens the LDIF-to-LDAP import dialog over the active shell, using the browser's current
 * connection.
 */
class AdvLdapBrowserTreeMenuLdifImportListener extends SelectionAdapter
{
    private AdvLdapBrowser browser;
    
    AdvLdapBrowserTreeMenuLdifImportListener(final AdvLdapBrowser browser) {
        this.browser = browser;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent selectionEvent) {
        // Parent is the currently active shell, so this must run on the UI thread.
        final LdifToLdapDialog ldifToLdapDialog = new LdifToLdapDialog(Display.getCurrent().getActiveShell(), this.browser.conn);
        ldifToLdapDialog.open();
    }
}
