package com.britefen;

import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.widgets.Composite;

/**
 * When a tab is disposed, falls back to the first tab and removes the closed tab from the history
 * lists.
 */
class AdvLdapBrowserSqlTabDisposeListener implements DisposeListener {
   private AdvLdapBrowser browser;

   AdvLdapBrowserSqlTabDisposeListener(AdvLdapBrowser browser) {
      this.browser = browser;
   }

   public void widgetDisposed(DisposeEvent e) {
      CTabItem tab = (CTabItem)e.widget;
      // A count of 2 means the folder still holds the closing tab and one other, so selection
      // moves to item 0 and its toolbar is restored.
      if (tab.getParent().getItemCount() == 2 && tab != null && tab.getParent() != null && tab.getParent().getItem(0) != null && !tab.getParent().getItem(0).isDisposed()) {
         tab.getParent().setSelection(0);
         this.browser.setTabFont(tab.getParent().getItem(0));
         CTabItem item = this.browser.tabFolder.getSelection();
         this.browser.setTopToolBar(this.browser.tabFolder.getSelection(), (Composite)item.getData("Composite_8"));
      }

      if (tab != null) {
         // The tab is taken out of the back and forward history so navigation never returns to a
         // disposed tab.
         AdvLdapMainApp.removeFromForwardList(tab);
         AdvLdapMainApp.removeFromBackwardList(tab);
         tab.dispose();
      }

   }
}
