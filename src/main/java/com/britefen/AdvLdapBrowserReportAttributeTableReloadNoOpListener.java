package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Selection listener whose handler does nothing; the browser argument is not kept.
 */
class AdvLdapBrowserReportAttributeTableReloadNoOpListener extends SelectionAdapter {
    AdvLdapBrowserReportAttributeTableReloadNoOpListener(final AdvLdapBrowser browser) {
    }
    
    @Override
    public void widgetSelected(final SelectionEvent e) {
    }
}
