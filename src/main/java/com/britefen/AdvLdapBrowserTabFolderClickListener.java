package com.britefen;

import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;

/**
 * A click on a tab header selects that tab and refreshes the labels, the toolbar, the search text
 * and the history.
 */
class AdvLdapBrowserTabFolderClickListener extends MouseAdapter {
   private AdvLdapBrowser browser;

   AdvLdapBrowserTabFolderClickListener(AdvLdapBrowser browser) {
      this.browser = browser;
   }

   public void mouseUp(MouseEvent e) {
      try {
         CTabFolder source = (CTabFolder)e.widget;
         CTabItem tab = source.getItem(new Point(e.x, e.y));
         // A click on an empty part of the folder header hits no tab and is ignored.
         if (tab == null) {
            return;
         }

         source.setSelection(tab);
         AdvLdapMainApp.resetLabels();
         this.browser.setTopToolBar(tab, (Composite)tab.getData("Composite_8"));
         this.browser.setTabSearchText(tab);
         this.browser.addTabItemToHistory(tab);
      } catch (Exception ex) {
         // Errors are only printed, so a failed refresh leaves the tab selected with the state it
         // had.
         ex.printStackTrace();
      }

   }
}
