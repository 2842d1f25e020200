package com.britefen;

import com.britefen.messagebox.CopyCutDeleteConfirmDialog;
import com.britefen.progressmonitor.LdapCopyPasteEntryProgress;
import com.britefen.progressmonitor.LdapMoveCPEntryProgress;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.jface.window.Window;
import org.eclipse.swt.dnd.DND;
import org.eclipse.swt.dnd.DropTargetAdapter;
import org.eclipse.swt.dnd.DropTargetEvent;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.swt.widgets.TreeItem;
import org.eclipse.swt.widgets.Widget;

/**
 * Drop target for tree entries: it moves or copies the dragged entries under the item they are
 * dropped on.
 */
class AdvLdapBrowserTreeDropListener extends DropTargetAdapter {
    
    /** The browser. */
    private AdvLdapBrowser browser;
    
    /** The tree. */
    private final Tree tree;

    /**
     * Instantiates a new AdvLdapBrowserTreeDropListener.
     *
     * @param browser the browser
     * @param tree the tree
     */
    AdvLdapBrowserTreeDropListener(AdvLdapBrowser browser, Tree tree) {
        this.browser = browser;
        this.tree = tree;
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.dnd.DropTargetAdapter#dragOver(org.eclipse.swt.dnd.DropTargetEvent)
     */
    public void dragOver(DropTargetEvent event) {
        // select, scroll and expand feedback
        event.feedback = DND.FEEDBACK_SELECT | DND.FEEDBACK_SCROLL | DND.FEEDBACK_EXPAND;
        if (event.item != null) {
            Widget dragTarget = event.item;
        }

        if (event.item != null) {
            TreeItem object = (TreeItem)event.item;
            // refuse dropping an entry onto itself or onto its own parent
            for(int i = 0; i < AdvLdapMainApp.dragItems.length; ++i) {
                TreeItem item = AdvLdapMainApp.dragItems[i];
                // Dropping a single entry onto itself is refused.
                if (AdvLdapMainApp.dragItems.length == 1 && item.getData("childDn").toString().equals(object.getData("childDn").toString())) {
                    event.detail = DND.DROP_NONE;
                    return;
                }

                // Dropping onto a child of a dragged entry, whose parentDn equals that entry's DN,
                // is refused.
                if (item.getData("childDn").toString().equals(object.getData("parentDn").toString())) {
                    event.detail = DND.DROP_NONE;
                    return;
                }

                // Any other target is offered as a move, unless a copy was requested.
                if (event.detail != DND.DROP_COPY) {
                    event.detail = DND.DROP_MOVE;
                }
            }

        }
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.dnd.DropTargetAdapter#dragLeave(org.eclipse.swt.dnd.DropTargetEvent)
     */
    public void dragLeave(DropTargetEvent event) {
    }

    /* (non-Javadoc)
     * @see org.eclipse.swt.dnd.DropTargetAdapter#drop(org.eclipse.swt.dnd.DropTargetEvent)
     */
    public void drop(DropTargetEvent event) {
        // move
        if (event.detail == DND.DROP_MOVE) {
            // A drop outside any item does nothing.
            Object data = event.data;
            if (event.item == null) {
                return;
            }

            TreeItem curTreeItem = (TreeItem)event.item;
            // When confirmation is on, the move runs only if the dialog returns OK.
            if (ReadWriteFileSingleton.getConfirmElementMove()) {
                CopyCutDeleteConfirmDialog ccd = new CopyCutDeleteConfirmDialog(this.browser.shell, "Are you sure you want to move the selected entry(ies) and all its contents? ");
                int result = ccd.open();
                if (result == Window.OK) {
                    LdapMoveCPEntryProgress ccdP = new LdapMoveCPEntryProgress(this.browser.shell, AdvLdapMainApp.currentAdvLdapBrowser, "Move Entry", "Move Operation in progress, please wait...", "Error occured while copying entry(es)", this.tree, AdvLdapMainApp.dragItems, curTreeItem);
                }
            } else {
                LdapMoveCPEntryProgress p = new LdapMoveCPEntryProgress(this.browser.shell, AdvLdapMainApp.currentAdvLdapBrowser, "Move Entry", "Move Operation in progress, please wait...", "Error occured while copying entry(es)", this.tree, AdvLdapMainApp.dragItems, curTreeItem);
            }

            // Clearing dragItems makes a stale selection unusable by a later drop, even when the
            // move was cancelled.
            AdvLdapMainApp.dragItems = null;
        }

        // copy
        if (event.detail == DND.DROP_COPY) {
            Object data = event.data;
            if (event.item == null) {
                return;
            }

            TreeItem curTreeItem = (TreeItem)event.item;
            if (ReadWriteFileSingleton.getConfirmElementCopy()) {
                CopyCutDeleteConfirmDialog ccd = new CopyCutDeleteConfirmDialog(this.browser.shell, "Are you sure you want to copy the selected entry(ies) and all its contents?");
                int result = ccd.open();
                if (result == Window.OK) {
                    LdapCopyPasteEntryProgress p = new LdapCopyPasteEntryProgress(this.browser.shell, AdvLdapMainApp.currentAdvLdapBrowser, "Copy Entry", "Copy Operation in progress, please wait...", "Error occured while copying entry(es)", this.tree, AdvLdapMainApp.dragItems, curTreeItem);
                }
            } else {
                LdapCopyPasteEntryProgress p = new LdapCopyPasteEntryProgress(this.browser.shell, AdvLdapMainApp.currentAdvLdapBrowser, "Copy Entry", "Copy Operation in progress, please wait...", "Error occured while copying entry(es)", this.tree, AdvLdapMainApp.dragItems, curTreeItem);
            }

            // Cleared here for the same reason as after a move.
            AdvLdapMainApp.dragItems = null;
        }

    }
}
