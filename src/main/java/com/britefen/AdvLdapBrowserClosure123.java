package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Menu action whose selection does nothing.
 */
class AdvLdapBrowserClosure123 extends SelectionAdapter {
    AdvLdapBrowserClosure123(final AdvLdapBrowser advLdapBrowser) {}
    
    public void widgetSelected(final SelectionEvent selectionEvent) {
    }
}
