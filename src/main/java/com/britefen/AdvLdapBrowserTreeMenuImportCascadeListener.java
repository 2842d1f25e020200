package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Selection handler whose constructor and handler both do nothing.
 */
class AdvLdapBrowserTreeMenuImportCascadeListener extends SelectionAdapter
{
    AdvLdapBrowserTreeMenuImportCascadeListener(final AdvLdapBrowser advLdapBrowser) {
    }
    
    @Override
    public void widgetSelected(final SelectionEvent selectionEvent) {
    }
}
