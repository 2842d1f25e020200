package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Selection handler with no behaviour.
 */
class AdvLdapBrowserTreeMenuAdvancedCascadeListener extends SelectionAdapter
{
    AdvLdapBrowserTreeMenuAdvancedCascadeListener(final AdvLdapBrowser advLdapBrowser) {
    }
    
    @Override
    public void widgetSelected(final SelectionEvent selectionEvent) {
    }
}
