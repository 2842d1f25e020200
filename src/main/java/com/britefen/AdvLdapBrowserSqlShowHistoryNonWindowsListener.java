package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Opens the history of earlier queries.
 */
class AdvLdapBrowserSqlShowHistoryNonWindowsListener extends SelectionAdapter {
   private AdvLdapBrowser browser;

   AdvLdapBrowserSqlShowHistoryNonWindowsListener(AdvLdapBrowser browser) {
      this.browser = browser;
   }

   public void widgetSelected(SelectionEvent event) {
      this.browser.openSQLHistory();
   }
}
