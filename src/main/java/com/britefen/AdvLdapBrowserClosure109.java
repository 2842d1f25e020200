package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Selection handler with no behaviour.
 */
class AdvLdapBrowserClosure109 extends SelectionAdapter
{
    AdvLdapBrowserClosure109(final AdvLdapBrowser advLdapBrowser) {
    }
    
    @Override
    public void widgetSelected(final SelectionEvent selectionEvent) {
    }
}
