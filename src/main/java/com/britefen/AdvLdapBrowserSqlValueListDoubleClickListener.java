package com.britefen;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.List;

/**
 * Inserts the selected entry, trimmed and wrapped in single quotes.
 */
class AdvLdapBrowserSqlValueListDoubleClickListener extends MouseAdapter {
   private AdvLdapBrowser browser;

   AdvLdapBrowserSqlValueListDoubleClickListener(AdvLdapBrowser browser) {
      this.browser = browser;
   }

   public void mouseDoubleClick(MouseEvent event) {
      List list = (List)event.widget;
      // For example, " abc " becomes 'abc'; an empty selection throws.
      this.browser.setTextOnStyleText("'" + list.getSelection()[0].toString().trim() + "'");
   }
}
