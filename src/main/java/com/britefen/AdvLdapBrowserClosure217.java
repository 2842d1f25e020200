package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Opens the history of earlier queries.
 */
class AdvLdapBrowserClosure217 extends SelectionAdapter {
   private AdvLdapBrowser browser;

   AdvLdapBrowserClosure217(AdvLdapBrowser browser) {
      this.browser = browser;
   }

   public void widgetSelected(SelectionEvent event) {
      this.browser.openSQLHistory();
   }
}
