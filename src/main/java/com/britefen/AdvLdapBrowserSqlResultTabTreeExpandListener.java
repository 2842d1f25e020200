package com.britefen;

import org.eclipse.swt.events.TreeAdapter;
import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Tree expansion listener like the one taking an array, but reads the additional controls from the
 * tree's "AdditionalControls" data each time.
 */
class AdvLdapBrowserSqlResultTabTreeExpandListener extends TreeAdapter {
    private AdvLdapBrowser browser;
    private final boolean trackExpansion;
    private final Tree tree;
    
    AdvLdapBrowserSqlResultTabTreeExpandListener(final AdvLdapBrowser browser, final boolean trackExpansion, final Tree tree) {
        this.browser = browser;
        this.trackExpansion = trackExpansion;
        this.tree = tree;
    }
    
    @Override
    public void treeCollapsed(final TreeEvent e) {
    }
    
    @Override
    public void treeExpanded(final TreeEvent e) {
        final TreeItem item = (TreeItem)e.item;
        // The expansion is recorded only when trackExpansion is false.
        if (!this.trackExpansion) {
            this.browser.addExpandedItemToTree(item);
        }
        // The item must carry an int index under "TreeItem.imageExpanded"; a null image leaves the
        // current icon.
        final Image image = this.browser.iconCache.stockImages[(int)item.getData("TreeItem.imageExpanded")];
        if (image != null) {
            item.setImage(image);
        }
        try {
            this.browser.treeExpandItem(item, (String[])this.tree.getData("AdditionalControls"));
        }
        catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
