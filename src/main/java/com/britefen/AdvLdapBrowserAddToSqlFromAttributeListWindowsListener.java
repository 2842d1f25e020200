package com.britefen;

import com.britefen.search.BrowseAttributeList2;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Opens the attribute picker for the current filter and editor.
 */
class AdvLdapBrowserAddToSqlFromAttributeListWindowsListener extends SelectionAdapter {
   private AdvLdapBrowser browser;

   AdvLdapBrowserAddToSqlFromAttributeListWindowsListener(AdvLdapBrowser browser) {
      this.browser = browser;
   }

   public void widgetSelected(SelectionEvent event) {
      // The picker receives the app-wide current browser, not necessarily this one.
      new BrowseAttributeList2(null, this.browser.shell, AdvLdapMainApp.currentAdvLdapBrowser, this.browser.styledText_1);
   }
}
