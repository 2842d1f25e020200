package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Selection handler with no behaviour.
 */
class AdvLdapBrowserClosure110 extends SelectionAdapter
{
    AdvLdapBrowserClosure110(final AdvLdapBrowser advLdapBrowser) {
    }
    
    @Override
    public void widgetSelected(final SelectionEvent selectionEvent) {
    }
}
