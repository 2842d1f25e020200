package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Display;

/**
 * Opens the operational attributes dialog over the active shell.
 */
class AdvLdapBrowserTreeMenuOperationalAttributesListener extends SelectionAdapter
{
    AdvLdapBrowserTreeMenuOperationalAttributesListener(final AdvLdapBrowser advLdapBrowser) {
    }
    
    @Override
    public void widgetSelected(final SelectionEvent selectionEvent) {
        final AdvLdapBrowserOperationalAttributesDialog dialog = new AdvLdapBrowserOperationalAttributesDialog(this, Display.getCurrent().getActiveShell());
        dialog.open();
    }
}
