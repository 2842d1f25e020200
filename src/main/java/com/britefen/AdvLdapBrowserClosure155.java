package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Handler with no effect; the browser argument is ignored.
 */
class AdvLdapBrowserClosure155 extends SelectionAdapter {
   AdvLdapBrowserClosure155(AdvLdapBrowser browser) {
   }

   public void widgetSelected(SelectionEvent event) {
   }
}
