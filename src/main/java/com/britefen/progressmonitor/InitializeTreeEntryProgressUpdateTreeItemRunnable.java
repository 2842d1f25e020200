package com.britefen.progressmonitor;

import com.britefen.AdvLdapBrowser;
import com.britefen.misc.LdapItem;
import com.britefen.statics.StaticText;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Adds one child TreeItem under rootItem for each cached item and tags it with the data keys used
 * later during expansion.
 */
class InitializeTreeEntryProgressUpdateTreeItemRunnable implements Runnable {
    
    private InitializeTreeEntryProgress progress;
    private final String[] menuNames;
    
    InitializeTreeEntryProgressUpdateTreeItemRunnable(InitializeTreeEntryProgress progress, String[] menuNames) {
        this.progress = progress;
        this.menuNames = menuNames;
    }
    
    public void run() {
        progress.searchFinished = true;
        // The window holding the tree (a directory picker) may have been closed while this update
        // waited, which disposes the root item.
        if (progress.rootItem == null || progress.rootItem.isDisposed())
            return;
        for (int i = 0; i < progress.cachedItems.length; i++) {
            TreeItem item1 = null;
            if (progress.isSearch) {
                // Search results always show the full DN, and their SearchFlag is set to "true".
                item1 = new TreeItem(progress.rootItem, SWT.NONE);
                item1.setText(((LdapItem) progress.cachedItems[i]).getDn());
                item1.setData("childDn", ((LdapItem) progress.cachedItems[i]).getDn());
                item1.setData("parentDn", ((LdapItem) progress.cachedItems[i]).getParentDn());
                item1.setData("AlreadyExpanded", Boolean.valueOf(StaticText.falseBoolean));
                item1.setData("WhatItem", "Attribute");
                item1.setData("SearchFlag", "true");
                
                progress.advLdapBrowser.setItemImage(item1, (LdapItem) progress.cachedItems[i], true);
                
                
            } else {
                item1 = new TreeItem(progress.rootItem, SWT.NONE);
                if (progress.ready) {
                    item1.setText(((LdapItem) progress.cachedItems[i]).getDn());
                } else {
                    // In a normal browse the label is shortened with subStringDn unless ready was
                    // set by the RootDSE branch.
                    item1.setText(AdvLdapBrowser.subStringDn(((LdapItem) progress.cachedItems[i]).getDn()));
                }
                item1.setData("childDn", ((LdapItem) progress.cachedItems[i]).getDn());
                item1.setData("parentDn", ((LdapItem) progress.cachedItems[i]).getParentDn());
                item1.setData("AlreadyExpanded", Boolean.valueOf(StaticText.falseBoolean));
                item1.setData("WhatItem", "Attribute");
                item1.setData("SearchFlag", "false");
                progress.advLdapBrowser.setItemImage(item1, (LdapItem) progress.cachedItems[i], false);
            }
        }
        
        progress.rootItem.setExpanded(true);
        if (!progress.isSearch) {
            // Assumes the tree already has at least one top-level item.
            progress.advLdapBrowser.addExpandedItemToTree(progress.tree.getItems()[0]);
        }
        // ready is reset here so the next load shortens DNs again.
        progress.ready = false;
        if (progress.showDetails == true) {
            progress.advLdapBrowser.setMenuItems(progress.tree, menuNames, null);
        }
        progress.progressShell.setCursor(progress.advLdapBrowser.iconCache.stockCursors[0]);
    }
}
