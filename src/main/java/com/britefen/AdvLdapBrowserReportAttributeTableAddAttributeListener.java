package com.britefen;

import com.britefen.editors.add.AddNewAttributeDialog;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

/**
 * Menu handler that opens the dialog for adding a new attribute to the entry currently shown in
 * the browser.
 */
class AdvLdapBrowserReportAttributeTableAddAttributeListener extends SelectionAdapter {
   private AdvLdapBrowser browser;

   AdvLdapBrowserReportAttributeTableAddAttributeListener(AdvLdapBrowser browser) {
      this.browser = browser;
   }

   public void widgetSelected(SelectionEvent event) {
      new AddNewAttributeDialog(this.browser.shell, AdvLdapMainApp.currentAdvLdapBrowser, this.browser.attributeArray, this.browser.currentDn);
   }
}
