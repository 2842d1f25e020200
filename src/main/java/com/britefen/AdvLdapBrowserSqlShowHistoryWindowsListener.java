package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Opens the history of earlier queries.
 */
class AdvLdapBrowserSqlShowHistoryWindowsListener extends SelectionAdapter {
   private AdvLdapBrowser browser;

   AdvLdapBrowserSqlShowHistoryWindowsListener(AdvLdapBrowser browser) {
      this.browser = browser;
   }

   public void widgetSelected(SelectionEvent event) {
      this.browser.openSQLHistory();
   }
}
