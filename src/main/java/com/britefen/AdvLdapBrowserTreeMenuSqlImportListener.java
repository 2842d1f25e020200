package com.britefen;

import com.britefen.progressmonitor.SQLToLdapDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

/**
 * Opens the SQL-to-LDAP import dialog over the active shell with the browser's current connection.
 */
class AdvLdapBrowserTreeMenuSqlImportListener extends SelectionAdapter
{
    private AdvLdapBrowser browser;
    
    AdvLdapBrowserTreeMenuSqlImportListener(final AdvLdapBrowser browser) {
        this.browser = browser;
    }
    
    @Override
    public void widgetSelected(final SelectionEvent selectionEvent) {
        // Display.getCurrent() is only non-null on the UI thread.
        final SQLToLdapDialog sqlToLdapDialog = new SQLToLdapDialog(Display.getCurrent().getActiveShell(), this.browser.conn);
        sqlToLdapDialog.open();
    }
}
