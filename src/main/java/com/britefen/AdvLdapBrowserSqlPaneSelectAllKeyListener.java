package com.britefen;

import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;

/**
 * Key listener for the browser's text viewer.
 */
class AdvLdapBrowserSqlPaneSelectAllKeyListener extends KeyAdapter {
   private AdvLdapBrowser browser;

   AdvLdapBrowserSqlPaneSelectAllKeyListener(AdvLdapBrowser browser) {
      this.browser = browser;
   }

   public void keyPressed(KeyEvent event) {
      // The modifier mask must equal ctrlKey exactly, so Ctrl+Shift+A does not select all.
      if (event.stateMask == AdvLdapMainApp.ctrlKey && event.keyCode == 'a') {
         this.browser.viewer.getTextWidget().selectAll();
      }

   }
}
