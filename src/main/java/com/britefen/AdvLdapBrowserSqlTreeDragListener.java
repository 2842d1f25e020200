package com.britefen;

import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Drag source for the SQL tab's entry tree; the DN of the selected entry is dragged as text into
 * the SQL pane.
 */
class AdvLdapBrowserSqlTreeDragListener implements DragSourceListener {

    /** The tree. */
    private final Tree tree;

    /** The dragged text. */
    private final String[] advLdapEntry;

    AdvLdapBrowserSqlTreeDragListener(AdvLdapBrowser browser, Tree tree, String[] advLdapEntry) {
        this.tree = tree;
        this.advLdapEntry = advLdapEntry;
    }

    public void dragStart(DragSourceEvent event) {
        // A drag with an empty selection, or of an item without a DN, is refused.
        TreeItem[] item = this.tree.getSelection();
        if (item.length > 0 && item[0].getData("childDn") != null) {
            event.doit = true;
            this.advLdapEntry[0] = item[0].getData("childDn").toString();
        } else {
            event.doit = false;
        }
    }

    public void dragSetData(DragSourceEvent event) {
        event.data = this.advLdapEntry[0];
    }

    public void dragFinished(DragSourceEvent event) {
    }
}
