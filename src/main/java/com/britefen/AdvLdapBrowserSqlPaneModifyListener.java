package com.britefen;

import org.eclipse.swt.custom.ExtendedModifyEvent;
import org.eclipse.swt.custom.ExtendedModifyListener;

/**
 * Calls sqlUndo after every change to the text.
 */
class AdvLdapBrowserSqlPaneModifyListener implements ExtendedModifyListener {
   private AdvLdapBrowser browser;

   AdvLdapBrowserSqlPaneModifyListener(AdvLdapBrowser browser) {
      this.browser = browser;
   }

   public void modifyText(ExtendedModifyEvent event) {
      // This runs on every edit, including programmatic text changes.
      this.browser.sqlUndo();
   }
}
