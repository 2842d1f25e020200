package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Menu action whose selection does nothing.
 */
class AdvLdapBrowserAttributeMenuEditWithCascadeListener extends SelectionAdapter {
    AdvLdapBrowserAttributeMenuEditWithCascadeListener(final AdvLdapBrowser advLdapBrowser) {}
    
    public void widgetSelected(final SelectionEvent selectionEvent) {
    }
}
