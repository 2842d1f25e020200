package com.britefen;

import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Tree;

/**
 * On double-click, inserts the selected node's DN into the text editor.
 */
class AdvLdapBrowserSqlAttributeTreeDoubleClickListener extends MouseAdapter {
   private AdvLdapBrowser browser;

   AdvLdapBrowserSqlAttributeTreeDoubleClickListener(AdvLdapBrowser browser) {
      this.browser = browser;
   }

   public void mouseDoubleClick(MouseEvent event) {
      Tree tree = (Tree)event.widget;

      try {
         // An empty selection or missing childDn throws and is only printed; nothing is inserted.
         this.browser.setTextOnStyleText(tree.getSelection()[0].getData("childDn").toString());
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
