package com.britefen;

import org.eclipse.swt.events.TreeAdapter;
import org.eclipse.swt.events.TreeEvent;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Tree expansion listener that records the expansion, swaps to the expanded icon and loads the
 * children with the given controls.
 */
class AdvLdapBrowserTabTreeExpandListener extends TreeAdapter {
    private AdvLdapBrowser browser;
    private final boolean trackExpansion;
    private final String[] additionalControls;
    
    AdvLdapBrowserTabTreeExpandListener(final AdvLdapBrowser browser, final boolean trackExpansion, final String[] additionalControls) {
        this.browser = browser;
        this.trackExpansion = trackExpansion;
        this.additionalControls = additionalControls;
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
            this.browser.treeExpandItem(item, this.additionalControls);
        }
        catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
