package com.britefen;

import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Runs the query in the editor.
 */
class AdvLdapBrowserSqlRunToolItemListener extends SelectionAdapter {
   private AdvLdapBrowser browser;

   AdvLdapBrowserSqlRunToolItemListener(AdvLdapBrowser browser) {
      this.browser = browser;
   }

   public void widgetSelected(SelectionEvent event) {
      // When browserFlag is set, the stored layout is ignored and plain layout is always used.
      if (AdvLdapMainApp.browserFlag) {
         this.browser.runSql(null, "SQL Search Results", false, false);
      } else {
         // The layout is read for the app-wide current browser's connection.
         this.browser.runSql(null, "SQL Search Results", false, ReadWriteFileSingleton.getReportLayOutForSQL(AdvLdapMainApp.currentAdvLdapBrowser.connectionName));
      }

   }
}
