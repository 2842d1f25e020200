package com.britefen;

import org.eclipse.swt.dnd.DragSourceEvent;
import org.eclipse.swt.dnd.DragSourceListener;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;

/**
 * Drag source for tree entries; it records the selection and the source connection for the drop
 * target.
 */
class AdvLdapBrowserTreeDragListener implements DragSourceListener {
    
    /** The browser. */
    private AdvLdapBrowser browser;
    
    /** The tree. */
    private final Tree tree;
    
    /** The item. */
    private final TreeItem[] item;

    /**
     * Instantiates a new AdvLdapBrowserTreeDragListener.
     *
     * @param browser the browser
     * @param tree the tree
     * @param item the item
     */
    AdvLdapBrowserTreeDragListener(AdvLdapBrowser browser, Tree tree, TreeItem[] item) {
        this.browser = browser;
        this.tree = tree;
        this.item = item;
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.dnd.DragSourceListener#dragStart(org.eclipse.swt.dnd.DragSourceEvent)
     */
    public void dragStart(DragSourceEvent event) {
        // A drag with an empty selection is refused.
        TreeItem[] item = this.tree.getSelection();
        if (item.length > 0) {
            // The drop handler reads these static fields, so a drop into another browser can see
            // the source connection.
            AdvLdapMainApp.dragItems = this.tree.getSelection();
            AdvLdapMainApp.copyFromConnectionName = this.browser.connectionDO.getConnectionName();
            event.doit = true;
            // The shared one-element array keeps the first dragged item for dragSetData.
            this.item[0] = item[0];
        } else {
            event.doit = false;
        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.dnd.DragSourceListener#dragSetData(org.eclipse.swt.dnd.DragSourceEvent)
     */
    public void dragSetData(DragSourceEvent event) {
        // Only the first item's label is sent as drag text; the full selection travels through
        // AdvLdapMainApp.dragItems.
        event.data = this.item[0].getText();
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.dnd.DragSourceListener#dragFinished(org.eclipse.swt.dnd.DragSourceEvent)
     */
    public void dragFinished(DragSourceEvent event) {
    }
}
