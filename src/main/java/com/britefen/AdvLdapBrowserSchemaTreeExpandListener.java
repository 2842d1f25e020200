package com.britefen;

import org.eclipse.swt.events.TreeAdapter;
import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.TreeItem;

class AdvLdapBrowserSchemaTreeExpandListener extends TreeAdapter {
    private AdvLdapBrowser               browser;

    AdvLdapBrowserSchemaTreeExpandListener(AdvLdapBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void treeCollapsed(TreeEvent e) {
    }

    /**
     * Looks up the expanded-state icon index stored on the item. A missing key makes the unboxing
     * throw before the schema expansion runs.
     */
    @Override
    public void treeExpanded(TreeEvent e) {
        TreeItem item = (TreeItem)e.item;
        Image img = this.browser.iconCache.stockImages[((Integer)item.getData("TreeItem.imageExpanded")).intValue()];
        if (img != null) {
            item.setImage(img);
        }
        // Loading the schema children may fail. The error is printed so the expand event still
        // finishes.
        try {
            this.browser.schemaTreeExpandItem(item);
        }
        catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
