package com.britefen.search;

import com.britefen.AdvLdapBrowser;
import com.britefen.AdvLdapMainApp;
import com.britefen.IconCache;
import com.britefen.misc.LdapItem;
import com.britefen.statics.StaticText;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Runnable that fills the search-result root with one folder node per entry in rootChildren, then
 * expands the root.
 */
class InitializeTreeForAnonymousUpdateTreeItemRunnable
        implements Runnable {
    private InitializeTreeForAnonymous outer;

    InitializeTreeForAnonymousUpdateTreeItemRunnable(InitializeTreeForAnonymous owner) {
        this.outer = owner;
    }

    @Override
    public void run() {
        this.outer.busy = true;

        for (int i = 0; i < this.outer.rootChildren.length; i++) {
            TreeItem child = new TreeItem(this.outer.rootItem, SWT.NONE);
            // rootListed selects the full DN as the label; otherwise the label is whatever
            // subStringDn returns for the DN.
            if (this.outer.rootListed) {
                child.setText(((LdapItem) this.outer.rootChildren[i]).getDn());
            } else {
                child.setText(AdvLdapBrowser.subStringDn(((LdapItem) this.outer.rootChildren[i])
                        .getDn()));
            }

            // Stores the full DN and parent DN on the node whatever the label shows, so later
            // lookups never depend on the displayed text.
            child.setData("childDn", ((LdapItem) this.outer.rootChildren[i]).getDn());
            child.setData("parentDn", ((LdapItem) this.outer.rootChildren[i]).getParentDn());
            child.setData("AlreadyExpanded", Boolean.valueOf(StaticText.falseBoolean));
            child.setData("WhatItem", "Attribute");
            child.setData("SearchFlag", "false");

            child.setImage(this.outer.iconCache.stockImages[IconCache.iconClosedFolder
                    .intValue()]);
            child.setData("TreeItem.imageExpanded", IconCache.iconOpenFolder);
            child.setData("TreeItem.imageCollapsed", IconCache.iconClosedFolder);
            child.setData("HasEmptyChilds", Boolean.valueOf(StaticText.trueBoolean));
            child.setData("ItemType", "container");

            // An entry flagged as having children gets one empty placeholder child, so the tree
            // shows an expand arrow before its children are read.
            if ((((LdapItem) this.outer.rootChildren[i]).getHasChild() != null) &&
                    (((LdapItem) this.outer.rootChildren[i]).getHasChild()
                            .equalsIgnoreCase("TRUE"))) {
                child.setData("HasEmptyChilds", Boolean.valueOf(StaticText.trueBoolean));
                new TreeItem(child, SWT.NONE);
            }

            // When hasChild is unknown (null) a placeholder is also added, so only an explicit
            // non-TRUE value leaves the node without an expander.
            if (((LdapItem) this.outer.rootChildren[i]).getHasChild() == null) {
                child.setData("HasEmptyChilds", Boolean.valueOf(StaticText.trueBoolean));
                new TreeItem(child, SWT.NONE);
            }

        }

        this.outer.rootItem.setExpanded(true);
        // Reset after one fill, so a later fill uses the subStringDn label unless rootListed is
        // set again.
        this.outer.rootListed = false;
        this.outer.progressShell
                .setCursor(AdvLdapMainApp.iconCache.stockCursors[0]);
    }
}
