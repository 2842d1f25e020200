package com.britefen;

import org.eclipse.swt.events.TreeAdapter;
import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.TreeItem;

/**
 * On expand, swaps in the expanded icon and loads the node's children.
 */
class AdvLdapBrowserSqlAttributeTreeExpandListener extends TreeAdapter {
   private AdvLdapBrowser browser;

   AdvLdapBrowserSqlAttributeTreeExpandListener(AdvLdapBrowser browser) {
      this.browser = browser;
   }

   public void treeCollapsed(TreeEvent event) {
   }

   public void treeExpanded(TreeEvent event) {
      TreeItem item = (TreeItem)event.item;
      // Each item must carry an Integer index under this key, otherwise this throws before
      // loading.
      Image image = this.browser.iconCache.stockImages[((Integer)item.getData("TreeItem.imageExpanded")).intValue()];
      if (image != null) {
         item.setImage(image);
      }

      try {
         // Load failures are only printed, so the node stays expanded with whatever children it
         // already had.
         this.browser.treeExpandItem(item, null);
      } catch (Exception e) {
         e.printStackTrace();
      }

   }
}
