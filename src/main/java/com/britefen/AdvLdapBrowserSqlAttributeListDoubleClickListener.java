package com.britefen;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.List;

/**
 * On double-click, inserts the selected list entry into the text editor.
 */
class AdvLdapBrowserSqlAttributeListDoubleClickListener extends MouseAdapter {
   private AdvLdapBrowser browser;

   AdvLdapBrowserSqlAttributeListDoubleClickListener(AdvLdapBrowser browser) {
      this.browser = browser;
   }

   public void mouseDoubleClick(MouseEvent event) {
      List list = (List)event.widget;
      // An empty selection throws an unhandled index exception here.
      this.browser.setTextOnStyleText(list.getSelection()[0].toString());
   }
}
