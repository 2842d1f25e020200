package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Handler with no effect; the browser argument is ignored.
 */
class AdvLdapBrowserReportAttributeTableEditWithCascadeListener extends SelectionAdapter {
   AdvLdapBrowserReportAttributeTableEditWithCascadeListener(AdvLdapBrowser browser) {
   }

   public void widgetSelected(SelectionEvent event) {
   }
}
