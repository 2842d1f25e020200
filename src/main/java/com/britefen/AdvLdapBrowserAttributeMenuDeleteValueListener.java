package com.britefen;

import com.britefen.messagebox.CopyCutDeleteConfirmDialog;
import com.britefen.singletons.ReadWriteFileSingleton;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.MenuItem;

/**
 * Deletes the selected attribute, asking first only when the preference for confirming attribute
 * deletes is on.
 */
class AdvLdapBrowserAttributeMenuDeleteValueListener extends SelectionAdapter {
    private AdvLdapBrowser browser;
    
    AdvLdapBrowserAttributeMenuDeleteValueListener(final AdvLdapBrowser advLdapBrowser) {
        this.browser = advLdapBrowser;
    }
    
    public void widgetSelected(final SelectionEvent selectionEvent) {
        final TableViewer tableViewer = (TableViewer)((MenuItem)selectionEvent.widget).getParent().getData("tableviewer");
        if (ReadWriteFileSingleton.getConfirmAttributeDelete()) {
            final CopyCutDeleteConfirmDialog copyCutDeleteConfirmDialog = new CopyCutDeleteConfirmDialog(this.browser.shell, "Are you sure you want to delete the selected attribute?");
            // Any result other than OK cancels, so closing the dialog does not delete.
            if (copyCutDeleteConfirmDialog.open() != Window.OK) {
                return;
            }
        }
        // Runs directly with no prompt when confirmation is turned off.
        this.browser.deleteAttribute(selectionEvent, false, tableViewer);
    }
}
