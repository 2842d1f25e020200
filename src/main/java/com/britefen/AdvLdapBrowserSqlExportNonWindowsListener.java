package com.britefen;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Opens the export dialog with no preset argument.
 */
class AdvLdapBrowserSqlExportNonWindowsListener extends SelectionAdapter {
   private AdvLdapBrowser browser;

   AdvLdapBrowserSqlExportNonWindowsListener(AdvLdapBrowser browser) {
      this.browser = browser;
   }

   public void widgetSelected(SelectionEvent event) {
      this.browser.openSQLExportDialog(null);
   }
}
